/*
 * Holds the request fields passed in by the activity and replays them to the view. Construction
 * registers it as the view's presenter. subscribe shows the request data and starts the header
 * text use case, and unsubscribe releases that use case. The annotations tie these calls to resume
 * and pause once the presenter is observing a lifecycle, so the data is redrawn and the header
 * fetched again on each resume.
 */
package com.bridefen.appolomovil.assignedtowrequestdetail

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class AssignedTowRequestDetailPresenter(private val mView: AssignedTowRequestDetailContract.View,
                                        private val mTowRequestId: Long,
                                        private val mAddress: String,
                                        private val mVehicleType: String,
                                        private val mRequester: String,
                                        private val mComments: String?,
                                        private val mImmobilizationPlate:String,
                                        private val mTowPlate: String,
                                        private val mTowAlias: String,
                                        private val mErrorMessageFactory: ErrorMessageFactory,
                                        private val mBuildHeaderText: BuildHeaderText)
    : AssignedTowRequestDetailContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // The view takes towPlate and towAlias before immobilizationPlate, which is a different
        // order from the constructor.
        mView.showTowRequestInfo(mTowRequestId,
            mAddress,
            mVehicleType,
            mRequester,
            mComments,
            mTowPlate,
            mTowAlias,
            mImmobilizationPlate)
        // A fresh observer is made on every call, because a DisposableSingleObserver can be
        // subscribed only once.
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mBuildHeaderText.unsubscribe()
    }

    override fun onCancelRequestClicked() {
        mView.showCancelRequest(mTowRequestId)
    }

    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {

        /**
         * Failures are turned into user-facing text by the factory and shown as a dialog, not
         * rethrown.
         */
        override fun onError(e: Throwable) {
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }
    }
}
