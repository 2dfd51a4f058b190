/*
 * Feeds the check-in menu view the buttons for the session job title and the header text. Each
 * subscribe shows the buttons and starts the header load, whose result, or its error message, goes
 * back to the view. unsubscribe cancels that load.
 */
package com.bridefen.appolomovil.inventory.checkinmenu

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class CheckInMenuPresenter(
	private val mView: CheckInMenuContract.View,
private val mJobTitle: JobTitle?,
	private val mBuildHeaderText: BuildHeaderText,
	private val mErrorMessageFactory: ErrorMessageFactory) : CheckInMenuContract.Presenter {

	init {
		mView.setPresenter(this)
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	override fun subscribe() {
		mView.showMenuButtons(mJobTitle)
		// A new observer is created on every call because a DisposableSingleObserver can be
		// subscribed only once.
		mBuildHeaderText.execute(BuildHeaderTextObserver())
	}

	override fun onSearchClicked() = mView.showSearchView()

	override fun onListClicked() = mView.showListView()

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	override fun unsubscribe() = mBuildHeaderText.unsubscribe()

	private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {

		override fun onSuccess(header: String) = mView.showHeaderText(header)

		// The factory turns the error into a message, which the fragment shows in a warning
		// dialog.
		override fun onError(e: Throwable) = mView.showErrorMessage(mErrorMessageFactory.create(e))
	}
}
