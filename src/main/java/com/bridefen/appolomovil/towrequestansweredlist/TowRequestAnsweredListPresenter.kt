/*
 * Presenter for the answered list. It registers with its view and sends the fixed request list as
 * soon as it is built. The header comes from the BuildHeaderText use case, which starts on resume
 * and stops on pause. An inner observer routes its result or error message to the view.
 */
package com.bridefen.appolomovil.towrequestansweredlist

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class TowRequestAnsweredListPresenter(
        val mView: TowRequestAnsweredListContract.View,
        val mErrorMessageFactory: ErrorMessageFactory,
        val mTowRequests: List<TowRequest>,
        private val mBuildHeaderText: BuildHeaderText
): TowRequestAnsweredListContract.Presenter {

    init {
        mView.setPresenter(this)
        // Runs before any lifecycle event, so showing the rows does not depend on subscribe being
        // called.
        chargeDataList()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        //Load the header text
        mBuildHeaderText.execute(BuildHeaderTextObserver())

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mBuildHeaderText.unsubscribe()
    }

    override fun chargeDataList() {
        mView.showData(mTowRequests)

    }

    private inner class BuildHeaderTextObserver(): DisposableSingleObserver<String>(){
        override fun onError(e: Throwable) {
            // The factory turns the throwable into the text the dialog shows.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }
    }

}
