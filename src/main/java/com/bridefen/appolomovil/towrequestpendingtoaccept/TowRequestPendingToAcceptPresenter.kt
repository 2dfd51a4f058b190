/*
 * Drives the screen where the user answers one pending tow request. It fills the view with the
 * request's fixed details, loads a header text, and sends an accept or a reject for the request id
 * through use cases whose results come back to inner observers. Each send first shows a sending
 * message, and every callback of the two send observers hides it again before showing the outcome.
 * Lifecycle callbacks start and stop the header load on resume and pause, while the accept and
 * reject sends are stopped only on destroy.
 */
package com.bridefen.appolomovil.towrequestpendingtoaccept

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.home.domain.MessageType
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.towrequestpendingtoaccept.domain.TowRequestAvailableResponse
import com.bridefen.appolomovil.towrequestpendingtoaccept.domain.usecase.AcceptTowRequest
import com.bridefen.appolomovil.towrequestpendingtoaccept.domain.usecase.RejectTowRequest
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.AlreadyAcceptedException
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.exception.TowRequestExpiredException

import io.reactivex.observers.DisposableSingleObserver

/**
 * Every constructor value is fixed for the presenter's life; the request fields are only passed to
 * the view, wrapped as the request value, or placed in messages.
 */
class TowRequestPendingToAcceptPresenter(
        private val mView: TowRequestPendingToAcceptContract.View,
        private val mTowRequestId: Long,
        private val mAddress: String,
        private val mVehicleType: String,
        private val mRequester: String,
        private val mComments: String?,
        private val mLatitude: Double,
        private val mLongitude: Double,
        private val mImmobilizationPlate: String,
        private val mErrorMessageFactory: ErrorMessageFactory,
        private val mAcceptTowRequest: AcceptTowRequest,
        private val mRejectTowRequest: RejectTowRequest,
        private val mGoto: Boolean,
        private val mBuildHeaderText: BuildHeaderText): TowRequestPendingToAcceptContract.Presenter {

    init {
        // Registering in init means the view holds this presenter as soon as it is constructed,
        // before any lifecycle callback can run.
        mView.setPresenter(this)
    }

    /**
     * Runs on each resume, so the details are redrawn and the header is requested again every time
     * the screen comes back.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showTowRequestInfo(mTowRequestId,
                                 mAddress,
                                 mVehicleType,
                                 mRequester,
                                 mComments,
                                 mImmobilizationPlate)
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    /**
     * Only the header load is stopped on pause; an accept or reject still in flight keeps going,
     * so its result can still reach the view.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mBuildHeaderText.unsubscribe()
    }

    /**
     * Both send use cases are stopped only here, at destroy, because pause leaves them running.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun releaseRequests() {
        mAcceptTowRequest.unsubscribe()
        mRejectTowRequest.unsubscribe()
    }

    override fun onAcceptTowRequest() {
        // Accept and reject use the same request value type, which wraps only the id.
        val response: TowRequestAvailableResponse = TowRequestAvailableResponse(mTowRequestId)
        // Shown before executing; each callback of SendAcceptObserver hides it again.
        mView.showSendDataMessage()
        mAcceptTowRequest.execute(SendAcceptObserver(), response)
    }

    override fun onRejectTowRequest() {
        val response: TowRequestAvailableResponse = TowRequestAvailableResponse(mTowRequestId)
        mView.showSendDataMessage()
        mRejectTowRequest.execute(SendRejectObserver(), response)
    }

    override fun onCheckDestinationClicked() {
        mView.showMapDestinationUI(mLatitude, mLongitude, mAddress)
    }

    // When mGoto is set the result is shown on the home screen, otherwise the user stays here
    private inner class SendAcceptObserver : DisposableSingleObserver<Irrelevant>() {

        override fun onSuccess(t: Irrelevant) {
            mView.hideSendDataMessage()
            // With mGoto set, the user leaves for home with a success type; otherwise a
            // confirmation with the id, e.g. "Solicitud 42 aceptada por usted" for id 42, is shown
            // in place.
            if(mGoto)
                mView.showHomeUI(mTowRequestId, MessageType.REQUEST_ACCEPT_SUCCESSFUL, mGoto)
            else
                mView.showMessageAndStay("Solicitud $mTowRequestId aceptada por usted")
        }

        override fun onError(e: Throwable) {
            // Only two error types get their own text; any other error goes through the error
            // factory.
            when (e) {
                is AlreadyAcceptedException -> {
                    mView.hideSendDataMessage()
                    if(mGoto)
                        // The literal true equals mGoto inside this branch.
                        mView.showHomeUI(mTowRequestId, MessageType.REQUEST_ACCEPT_FAILED, true)
                    else
                        mView.showMessageAndStay("Alguien ya aceptó la solicitud $mTowRequestId")
                }
                is TowRequestExpiredException -> {
                    // The expired case always stays on this screen, even when mGoto is set.
                    mView.hideSendDataMessage()
                    mView.showMessageAndStay("El tiempo de espera para la solicitud $mTowRequestId ya expiró ")
                }
                else -> {
                    mView.hideSendDataMessage()
                    mView.showErrorMessage(mErrorMessageFactory.create(e))
                }
            }
        }

    }

    private inner class SendRejectObserver : DisposableSingleObserver<String>() {

        override fun onSuccess(t: String) {
            mView.hideSendDataMessage()
            // A successful reject always navigates home whatever mGoto is; the flag is only
            // forwarded to the view.
            mView.showHomeUI(mTowRequestId, MessageType.REQUEST_REJECT_SUCCESSFUL, mGoto)
        }

        /**
         * Unlike accept, reject errors are not split by type, so every failure becomes a factory
         * message.
         */
        override fun onError(e: Throwable) {
            mView.hideSendDataMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    private inner class BuildHeaderTextObserver: DisposableSingleObserver<String>() {

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }

        /**
         * No sending message was shown for the header, so only the error is displayed.
         */
        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

    }

}
