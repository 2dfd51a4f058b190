/*
 * Presents the cancel-tow-request screen: it loads the cancellation types into the view and, once
 * the user confirms, sends a cancellation for the tow request id given at construction. On resume
 * it shows the loading UI and runs LoadCancellationTypes with CancellationTypesObserver. That
 * observer fills the view on success or shows an error on failure, and it hides loading in both
 * cases. Confirming checks the chosen type and the observation text, then runs
 * SendCancelTowRequest with SendCancelObserver, which either opens the home UI or shows an error.
 */
package com.bridefen.appolomovil.canceltowrequest

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.canceltowrequest.domain.CancelResponse
import com.bridefen.appolomovil.canceltowrequest.domain.usecase.LoadCancellationTypes
import com.bridefen.appolomovil.canceltowrequest.domain.usecase.SendCancelTowRequest
import com.bridefen.appolomovil.data.CancellationType
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class CancelTowRequestPresenter(
    private val mView: CancelTowRequestContract.View,
    private val mSendCancelTowRequest: SendCancelTowRequest,
    private val mLoadCancellationTypes: LoadCancellationTypes,
    private val mTowRequestId: Long,
    private val mErrorMessageFactory: ErrorMessageFactory
    ) : CancelTowRequestContract.Presenter {

    init {
        mView.setPresenter(this)
    }
    /**
     * Runs on every ON_RESUME once registered as a lifecycle observer, so the types are loaded
     * again each time the screen comes back.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showLoadingUI()
        mLoadCancellationTypes.execute(CancellationTypesObserver())
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mLoadCancellationTypes.unsubscribe()
    }

    override fun onYesClicked(observation: String, cancellationType: CancellationType) {
        // A type id of -1 or an empty observation is rejected before any request. For example, id
        // 3 with "motor" passes, but id 3 with "" stops here.
        if (cancellationType.id == -1 || observation.isEmpty()) {
            mView.showVerifyDataMessage()
            return
        }

        when (cancellationType.id) {
            // Type id 1 is never sent; choosing it only shows the verify-data message.
            1 -> {
                mView.showVerifyDataMessage()
            }
            else -> {
                if (observation.isNotEmpty()) {
                    mSendCancelTowRequest.execute(
                        SendCancelObserver(),
                        CancelResponse(mTowRequestId, observation, cancellationType.id)
                    )
                    // The sending message appears right after the request starts, and
                    // SendCancelObserver hides it whether the request succeeds or fails.
                    mView.showSendDataMessage()
                } else {
                    mView.showVerifyDataMessage()
                }
            }
        }
    }

    override fun onNoClicked() {
        mView.showAssignedTowRequestDetail()
    }

    private inner class CancellationTypesObserver : DisposableSingleObserver<List<CancellationType>>() {
        override fun onSuccess(types: List<CancellationType>) {
            mView.showCancellationTypes(types)
            mView.hideLoadingUI()
        }

        override fun onError(error: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(error))
            mView.hideLoadingUI()
        }
    }

    private inner class SendCancelObserver : DisposableSingleObserver<TowRequest>() {
        override fun onSuccess(towRequest: TowRequest) {
            // The returned tow request must have a non-null id, because !! throws otherwise.
            mView.showHomeUI(towRequest.id!!)
            mView.hideSendDataMessage()
        }

        override fun onError(e: Throwable) {
            mView.hideSendDataMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
