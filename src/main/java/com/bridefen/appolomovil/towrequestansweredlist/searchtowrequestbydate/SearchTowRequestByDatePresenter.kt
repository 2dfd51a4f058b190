/*
 * Connects the date-search view to two RxJava single use cases. It loads the header text on
 * resume, and on a search press it checks the date, runs the search and sends the outcome to the
 * view. The search observer hides the progress dialog before it shows either an alert or the
 * result list. On pause both use cases are unsubscribed and the progress dialog is hidden, so
 * neither a callback nor a dialog outlives the paused screen.
 */
package com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.domain.DateData
import com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.domain.usecase.SendDateToSearchUseCase
import com.bridefen.appolomovil.utils.exception.DateDoestSelectedException
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver
import java.util.Date

class SearchTowRequestByDatePresenter(
    private val mView: SearchTowRequestByDateContract.View,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mSendDateToSearchUseCase: SendDateToSearchUseCase,
    private val mBuildHeaderText: BuildHeaderText

): SearchTowRequestByDateContract.Presenter {

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mBuildHeaderText.execute(BuildHeaderTextObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Disposing here drops any search result that arrives after pause, so the view is not
        // driven while it is in the background.
        mSendDateToSearchUseCase.unsubscribe()
        mBuildHeaderText.unsubscribe()
        mView.hideSendDataMessage()
    }

    /**
     * With no date picked, no request is sent and the view shows the message for
     * DateDoestSelectedException.
     */
    override fun onSearchButtonPressed(date: Date?) {
        if (date != null){
            val dateData = DateData(date)
            mSendDateToSearchUseCase.execute(SendDateToSearchObserver(),dateData)
            // The progress dialog is shown right after the request is issued. Each outcome of
            // SendDateToSearchObserver hides it again.
            mView.showSendDataMessage()
        }
        else{
            mView.showErrorMessage(mErrorMessageFactory.create(DateDoestSelectedException()))
        }

    }

    override fun onCalendarButtonPressed() {
        mView.showCalendar()
    }

    inner class SendDateToSearchObserver : DisposableSingleObserver<List<TowRequest>>() {
        override fun onSuccess(t: List<TowRequest>) {
            mView.hideSendDataMessage()

            // An empty list keeps the user on this screen with an alert. A non-empty list opens
            // the result screen.
            if (t.isEmpty()){
                mView.showEmptyData()
            }else{
                mView.towRequestList(t)
            }
        }
        override fun onError(e: Throwable) {
            mView.hideSendDataMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }

    }

    private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {

        override fun onSuccess(header: String) {
            mView.showHeaderText(header)
        }

        /**
         * A failure to build the header also goes through showErrorMessage, so it closes the
         * screen as well.
         */
        override fun onError(e: Throwable) {

            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }
}
