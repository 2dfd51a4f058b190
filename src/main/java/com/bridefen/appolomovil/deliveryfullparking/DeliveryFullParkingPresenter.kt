/*
 * Drives the full-parking report screen. On resume it shows the tow request id and parking, on
 * accept it sends them once through SendFullParking, and on pause it drops any pending send.
 * Results come back through an inner observer that either moves on to the vehicle list or shows a
 * mapped error message.
 */
package com.bridefen.appolomovil.deliveryfullparking

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.deliveryfullparking.domain.TowRequestIdName
import com.bridefen.appolomovil.deliveryfullparking.domain.usecase.SendFullParking
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class DeliveryFullParkingPresenter(private val mView: DeliveryFullParkingContract.View,
                                   private val towRequestId: Long,
                                   private val parking: String,
                                   private val mSendFullParking: SendFullParking,
                                   private val mErrorMessageFactory: ErrorMessageFactory
) : DeliveryFullParkingContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    /**
     * Runs on every resume, so the request info is shown again whenever the screen returns.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showTowRequestInfo(towRequestId, parking)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mSending = false
        mSendFullParking.unsubscribe()
    }

    /**
     * True while a send is in flight; success, error and pause all reset it so that accept works
     * again.
     */
    private var mSending = false


    override fun onCancelClicked() = mView.showVehicleDelivery()



    override fun onAcceptClicked() {
        // Repeated taps while a send is pending are ignored, so only one request goes out at a
        // time.
        if (mSending) return
        mSending = true
        mSendFullParking.execute(SendFullParkingObserver(),
            TowRequestIdName(towRequestId, parking))
    }

    /**
     * Declared inner so it can clear mSending; on success it hides the progress dialog before
     * opening the list.
     */
    private inner class SendFullParkingObserver : DisposableSingleObserver<TowRequest>() {
        override fun onSuccess(towRequest: TowRequest) {
            mSending = false
            mView.hideChargeMessage()
            mView.showVehicleList()
        }

        override fun onError(e: Throwable) {
            mSending = false
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

    }

}
