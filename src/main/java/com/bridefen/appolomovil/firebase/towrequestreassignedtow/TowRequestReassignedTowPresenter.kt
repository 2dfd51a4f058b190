/*
 * Holds the request details passed in by the activity and drives the fragment through the view
 * contract. It registers with the view in init. Each ON_RESUME pushes the details and starts the
 * header use case, whose observer forwards either the text or an error message. ON_PAUSE
 * unsubscribes that use case, and accepting just closes the screen.
 */
package com.bridefen.appolomovil.firebase.towrequestreassignedtow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class TowRequestReassignedTowPresenter(
    private val mView: TowRequestReassignedTowContract.View,
    private val mTowRequestId: Long,
    private val mDniAgent: String,
    private val mAddress: String,
    private val mReassignTowPlate: String,
    private val mImmobilizationPlate: String?,
    private val mReassigntTowAlias: String?,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mGoto: Boolean,
    private val mBuildHeaderText: BuildHeaderText)
    : TowRequestReassignedTowContract.Presenter {
    init {
        mView.setPresenter(presenter = this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showTowRequestInfo(mTowRequestId, mDniAgent, mAddress, mReassignTowPlate,
                mImmobilizationPlate, mReassigntTowAlias)
        // A new observer is built on each resume because a DisposableSingleObserver accepts only
        // one subscription.
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mBuildHeaderText.unsubscribe()
    }

    override fun onAcceptClicked() {
        mView.closeUI()
    }

    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {
        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }

        override fun onError(e: Throwable) {
            // The view's error dialog finishes the activity, so a failed header lookup ends the
            // screen.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
