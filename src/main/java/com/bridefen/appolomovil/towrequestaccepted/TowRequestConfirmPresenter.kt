/*
 * Keeps the details of one tow request, shows them on the view, loads a header text and sends the
 * confirmation when the user accepts. The constructor registers itself with the view. subscribe,
 * bound to ON_RESUME, pushes the request details and starts BuildHeaderText. unsubscribe, on
 * ON_PAUSE, disposes only that use case. onAcceptClicked runs Confirm, whose success calls
 * showHomeUI with mGoto. A failure from either use case is turned into text by
 * mErrorMessageFactory and shown as an error.
 */
package com.bridefen.appolomovil.towrequestaccepted

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.towrequestaccepted.domain.usecase.Confirm
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class TowRequestConfirmPresenter(
    private val mView: TowRequestConfirmContract.View,
    private val mTowRequestId: Long,
    private val mAddress: String,
    private val mVehiclePlate: String,
    private val mRequesterDni: String,
    private val mTowPlate: String,
    private val mTowAlias: String,
    private val mGoto: Boolean,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mConfirm: Confirm,
    private val mBuildHeaderText: BuildHeaderText
) : TowRequestConfirmContract.Presenter {

    init {
        // Registration happens at construction, before any lifecycle callback, so the view already
        // holds this presenter when it is resumed.
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showTowRequestInfo(
            towRequestId = mTowRequestId,
            vehicleAddress = mAddress,
            vehiclePlate = mVehiclePlate,
            requesterDni = mRequesterDni,
            towPlate = mTowPlate,
            towAlias = mTowAlias
        )
        // This runs on every resume, so the header is rebuilt each time the screen comes back.
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Only the header use case is disposed here; a confirmation already in flight is not
        // cancelled by a pause.
        mBuildHeaderText.unsubscribe()
    }

    override fun onAcceptClicked() {
        // Each click starts a new execution with a fresh observer.
        mConfirm.execute(SendAcceptObserver())
    }

    /**
     * Handle events from the execution of the use case [BuildHeaderText]
     */
    private inner class BuildHeaderTextObserver: DisposableSingleObserver<String>() {
        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }

        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    /**
     * Handle events from the execution of the use case [Confirm]
     */
    private inner class SendAcceptObserver: DisposableSingleObserver<Irrelevant>() {
        override fun onSuccess(inventoryRequest: Irrelevant) {
            // mGoto picks the path: true opens the home screen as a new task, and false only
            // finishes the current activity.
            mView.showHomeUI(mGoto)
        }

        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
