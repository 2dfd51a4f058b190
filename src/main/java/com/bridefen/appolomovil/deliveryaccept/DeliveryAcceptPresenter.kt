/*
 * Holds the data of a single tow request and drives the delivery confirmation screen through the
 * view contract. It registers itself with the view when constructed. On resume it pushes the
 * request details to the view and starts the header use case; on pause it disposes both use cases
 * and hides the progress dialog. Accepting sends the request id to the delivery use case, and its
 * observer either navigates to the list with a delivered message or shows an error built by the
 * error factory.
 */
package com.bridefen.appolomovil.deliveryaccept

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.deliveryaccept.domain.TowRequestRequestValue
import com.bridefen.appolomovil.deliveryaccept.domain.usecase.DeliverVehicle
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

/**
 * The request fields are fixed at construction, so every resume displays the same values.
 */
class DeliveryAcceptPresenter(private val mView: DeliveryAcceptContract.View,
                              private val mTowRequestId: Long,
                              private val immobilizationPlate: String,
                              private val parking: String,
                              private val date: String,
                              private val reason: String,
                              private val vehicleType: String,
                              private val mDeliverVehicle: DeliverVehicle,
                              private val mErrorMessageFactory: ErrorMessageFactory,
                              private val mBuildHeaderText: BuildHeaderText
) : DeliveryAcceptContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showTowRequestInfo(
                mTowRequestId,
                immobilizationPlate,
                parking,
                date,
                reason, vehicleType)
        // A fresh observer is passed on each call, so one that was disposed on pause is never
        // reused.
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    /**
     * Disposes the delivery request and any pending header request; resume requests the header again.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mDeliverVehicle.unsubscribe()
        // Disposed observers no longer get callbacks, so the dialog is hidden here directly
        // instead of waiting for them.
        mView.hideChargeMessage()
        mBuildHeaderText.unsubscribe()
    }

    override fun onCancelClicked() {
        mView.showTowRequestList()
    }



    override fun onAcceptClicked() {
        // Only the id is sent to the server; the other fields are used just for display.
        val requestValues = TowRequestRequestValue(mTowRequestId)
        mDeliverVehicle.execute(SendDeliveryVehicleObserver(), requestValues)
        mView.showChargeMessage()
    }

    override fun onReportFullParkingClicked() {
        mView.showReportParking(mTowRequestId, parking)
    }

    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {

        override fun onError(e: Throwable) {
            // Header failures go through the same hide-and-alert path as delivery failures.
            mView.hideChargeMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }
    }

    private inner class SendDeliveryVehicleObserver : DisposableSingleObserver<TowRequest>() {

        override fun onError(e: Throwable) {
            mView.hideChargeMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        /**
         * The returned TowRequest is ignored; only the fact that the call succeeded decides the
         * navigation.
         */
        override fun onSuccess(towRequest: TowRequest) {
            mView.hideChargeMessage()
            mView.showTowRequestListWithDeliveredMessage()
        }

    }

}
