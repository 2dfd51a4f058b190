/*
 * Drives the home screen: on resume it shows the menu for the job title and starts four RxJava
 * single use cases (notification counts, header text, empty-table count and login check), each
 * reporting to a new inner observer that updates the view. On pause each of these, plus logout, is
 * unsubscribed. View actions start logout, ask to confirm a sync, or repeat the empty-table check.
 */
package com.bridefen.appolomovil.home

import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.NotificationCounter
import com.bridefen.appolomovil.home.domain.JobTitleData
import com.bridefen.appolomovil.home.domain.usecase.BuildHeaderText
import com.bridefen.appolomovil.home.domain.usecase.CheckPendingItemsNotifications
import com.bridefen.appolomovil.home.domain.usecase.Logout
import com.bridefen.appolomovil.home.domain.usecase.VerifyEmptyTables
import com.bridefen.appolomovil.login.domain.usecase.CheckIfAlreadyLoggedIn
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

class HomePresenter(
  private val mView: HomeContract.View,
  private val mLogout: Logout,
  private val mCheckIfAlreadyLoggedIn: CheckIfAlreadyLoggedIn,
  private val mErrorMessageFactory: ErrorMessageFactory,
  private val mJobTitle: JobTitle?,
  private val mBuildHeaderText: BuildHeaderText,
  private val mCheckPendingItemsNotifications: CheckPendingItemsNotifications,
  private val mVerifyEmptyTables: VerifyEmptyTables
) : HomeContract.Presenter {

  init {
    // Registers with the view so that its user actions reach this presenter.
    mView.setPresenter(this)
  }

  /**
   * Shows the menu buttons and starts loading the notifications, the header text, the empty
   * tables check and the logged-in check
   */
  @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
  override fun subscribe() {
    mView.showMenuButtons(mJobTitle)
    mView.showLoadingNotifications()

    // A null mJobTitle is still wrapped and passed on, since JobTitleData accepts null.
    mCheckPendingItemsNotifications.execute(
        NotificationsObserver(),
      JobTitleData(mJobTitle)
    )

    mBuildHeaderText.execute(
        BuildHeaderTextObserver()
    )

    mVerifyEmptyTables.execute(VerifyEmptyTablesObserver())

    mCheckIfAlreadyLoggedIn.execute(CheckIfAlreadyLoggedInObserver())
  }

  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  override fun unsubscribe() {
    // All running use cases are released on pause.
    mLogout.unsubscribe()
    // Hides the message in case a logout was still running when its observer was released.
    mView.hideLogoutMessage()

    mCheckPendingItemsNotifications.unsubscribe()

    mBuildHeaderText.unsubscribe()

    mCheckIfAlreadyLoggedIn.unsubscribe()

    mVerifyEmptyTables.unsubscribe()
  }

  override fun onLogoutClicked() {
    mLogout.execute(LogoutSubscriber())
    // The message is shown after execute returns, and LogoutSubscriber hides it on both success
    // and error.
    mView.showLogoutMessage()
  }

  override fun onSyncClicked() {
    mView.showConfirmMessageDialogToSync()
  }

  override fun onAcceptSelected() {
    mView.showSyncInfo()
  }

  override fun onProcessCompleted() {
    // Repeats the empty-table check made on resume, so the sync alert can show again once a
    // process completes.
    mVerifyEmptyTables.execute(VerifyEmptyTablesObserver())
  }

  private inner class LogoutSubscriber : DisposableSingleObserver<Irrelevant>() {

    override fun onSuccess(irrelevant: Irrelevant) {
      mView.hideLogoutMessage()
      mView.showLoginUI()
    }

    override fun onError(e: Throwable) {
      mView.hideLogoutMessage()
      mView.showErrorMessage(mErrorMessageFactory.create(e))
    }
  }

  private inner class CheckIfAlreadyLoggedInObserver : DisposableSingleObserver<Boolean>() {
    /**
     * A successful result is ignored whatever its value; only errors lead to any action.
     */
    override fun onSuccess(isLoggedIn: Boolean) {}

    override fun onError(e: Throwable) {
      Log.d("PRUEBA", "Entro aca LoginPresenter-116")

      // A missing tow checklist for today opens the checklist screen
      if (mErrorMessageFactory.create(e) == "No existe una lista de chequeo de la gr\u00faa hoy")
        // The check is an exact comparison with the factory's message text, so any change to that
        // text stops this redirect.
        mView.openCheckListTow()
    }
  }

  private inner class BuildHeaderTextObserver : DisposableSingleObserver<String>() {

    override fun onSuccess(header: String) {
      mView.showHeaderText(header)
    }

    override fun onError(e: Throwable) {
      mView.showErrorMessage(mErrorMessageFactory.create(e))
    }

  }

  private inner class NotificationsObserver : DisposableSingleObserver<NotificationCounter>() {
    override fun onSuccess(notification: NotificationCounter) {
      mView.showNotifications(notification)
    }

    override fun onError(e: Throwable) {
      // The error is not passed to the message factory; the view only gets a loading-notifications
      // error.
      mView.showLoadingNotificationsError()
    }
  }

  private inner class VerifyEmptyTablesObserver : DisposableSingleObserver<Int>() {
    override fun onSuccess(t: Int) {
      // A count of zero or less, for example 0, shows the sync alert; any positive count shows
      // nothing.
      if (t <= 0) {
        mView.showSyncAlertMessage()
      }
    }

    override fun onError(e: Throwable) {
      // On failure the sync info is shown instead of the alert, which is the same view call
      // onAcceptSelected makes.
      mView.showSyncInfo()
    }
  }
}
