/*
 * Collects a tow checklist from the view, sorts its ratings with validateList and either reports
 * it as incomplete or sends it through the send use case. The observer chosen on send decides what
 * follows a successful send. With no BAD rating the view goes home. With a BAD rating a
 * bad-checklist email is sent, then logout runs and the login screen opens. The observers are
 * inner classes, so they can reach the view and the injected use cases. Lifecycle callbacks only
 * stop the send request and hide its progress message.
 */
package com.bridefen.appolomovil.checklisttow

import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.checklisttow.domain.CheckListToSend
import com.bridefen.appolomovil.checklisttow.domain.TowItemStatus
import com.bridefen.appolomovil.checklisttow.domain.TowRatingType
import com.bridefen.appolomovil.checklisttow.domain.usecase.SendCheckListUseCase
import com.bridefen.appolomovil.checklisttow.domain.usecase.SendEmailCheckListBad
import com.bridefen.appolomovil.home.domain.usecase.Logout
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import io.reactivex.observers.DisposableSingleObserver

class CheckListTowPresenter(
    private val mView: CheckListTowContract.View,
    private val mSendCheckList: SendCheckListUseCase,
    private val mErrorMessageFactory: ErrorMessageFactory,
    private val mLogout: Logout,
    private val mSendEmailCheckListBad: SendEmailCheckListBad
): CheckListTowContract.Presenter{

    init {
        // Registering at construction lets the view forward clicks such as onSaveClicked to this
        // presenter.
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        // Disposes a pending send so its observers don't update a paused view; only the send use
        // case is stopped here.
        mSendCheckList.unsubscribe()
        mView.hideSendDataMessage()
    }

    override fun onSaveClicked(towItemStatuses: List<TowItemStatus>) {
        // Worked cases: [GOOD, null] gives 0, [GOOD, BAD] gives 1, [GOOD, NA] gives 2, and an
        // empty list gives 2, so it is sent as a normal checklist.
        if(validateList(towItemStatuses) == 0){
            mView.showDataIncomplete()

        }else if(validateList(towItemStatuses) == 1){
            mView.showSendDataMessage()
            // Same request as the normal path; only the observer differs, which turns success into
            // email plus logout instead of opening home.
            mSendCheckList.execute(SendCheckListTowBad(), CheckListToSend(towItemStatuses))
        } else{
            mView.showSendDataMessage()
            mSendCheckList.execute(SendCheckListTowObserver(), CheckListToSend(towItemStatuses))
        }


    }

    private inner class SendCheckListTowObserver:DisposableSingleObserver<Boolean>(){
        override fun onSuccess(sent: Boolean) {

            mView.hideSendDataMessage()
            mView.openHomeUI()

        }

        override fun onError(error: Throwable) {

            mView.hideSendDataMessage()
            mView.showError(mErrorMessageFactory.create(error))

        }

    }

    private inner class SendCheckListTowBad:DisposableSingleObserver<Boolean>(){
        override fun onSuccess(sent: Boolean) {

            mView.hideSendDataMessage()

            // This message stays up through the email and logout and is hidden only by
            // LogoutSubscriber.
            mView.showLogoutMessage()
            // The mail goes with the session's token, so the logout waits for it (SendEmail).
            mSendEmailCheckListBad.execute(SendEmail())

        }

        override fun onError(error: Throwable) {

            mView.hideSendDataMessage()
            mView.showError(mErrorMessageFactory.create(error))

        }

    }

    /**
     * Ends both email outcomes, hiding the logout message from SendCheckListTowBad before showing
     * login or an error.
     */
    private inner class LogoutSubscriber:DisposableSingleObserver<Irrelevant>() {
        override fun onSuccess(irrelevant: Irrelevant) {

            mView.hideLogoutMessage()
            mView.showLoginUI()

        }

        override fun onError(e: Throwable) {

            mView.hideLogoutMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))

        }

    }

    /**
     * The email result only goes to the debug log. The user sees nothing either way; the logout
     * follows it.
     */
    private inner class SendEmail: DisposableSingleObserver<String>() {
        override fun onSuccess(t: String) {
            Log.d("PRUEBA SEND EMAIL OK",t+"  MENSAJE")
            //Hacer el logout
            mLogout.execute(LogoutSubscriber())
        }

        override fun onError(e: Throwable) {
            Log.d("PRUEBA ERROR SEND",e.toString()+" ESTE ES EL ERROR")
            // Logout runs on failure as well, so the BAD path ends at login or a logout error
            // whatever the email result.
            mLogout.execute(LogoutSubscriber())
        }

    }

    // 0: some item has no rating, 1: at least one item rated BAD, 2: all rated and none BAD
    fun validateList(towItemStatuses: List<TowItemStatus>):Int {
        // A null returns 0 at once even after a BAD, so [BAD, null] gives 0.
        var flagbad = false

        for( dataItem in towItemStatuses){
            if(dataItem.rating == null){
                return 0
            }

            if(dataItem.rating == TowRatingType.BAD){
                flagbad = true
            }
        }
        if(flagbad){
            return 1

        }else{
            return 2
        }



    }
}
