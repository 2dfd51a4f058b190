/*
 * Drives the check-out menu view. On resume it sends the job title that filters the buttons and
 * starts the header-text use case, and the inner observer forwards its result or error to the
 * view. On pause it unsubscribes that use case. Construction registers the presenter with the
 * view.
 */
package com.bridefen.appolomovil.inventory.checkoutmenu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class CheckOutMenuPresenter(
        private val mView: CheckOutMenuContract.View,
        private val mJobTitle: JobTitle?,
        private val mBuildHeaderText: BuildHeaderText,
        private val mErrorMessageFactory: ErrorMessageFactory
) :
    CheckOutMenuContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mView.showMenuButtons(mJobTitle)
        // A fresh observer is needed on each call, because a DisposableSingleObserver can be
        // subscribed only once and every resume runs the use case again.
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mBuildHeaderText.unsubscribe()
    }

    override fun onSearchClicked() {
        mView.showSearchView()
    }

    override fun onListClicked() {
        mView.showListView()
    }

    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {

        override fun onError(e: Throwable) {
            // The factory turns the throwable into a display message for the warning dialog.
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }
    }

}
