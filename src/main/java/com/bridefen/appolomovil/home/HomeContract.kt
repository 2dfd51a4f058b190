/*
 * Defines the two sides of the home screen: a presenter that takes user actions such as logout,
 * sync, process completion and accept selection, and a view that it drives to show menus, sync
 * dialogs, logout progress, notification counts, errors and the header.
 */
package com.bridefen.appolomovil.home

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.NotificationCounter

/**
 * This specifies the contract between the view and the presenter.
 */
interface HomeContract {

    interface View : BaseContract.View<Presenter> {

        /**
         * The job title may be null.
         */
        fun showMenuButtons(jobTitle: JobTitle?)

        fun showConfirmMessageDialogToSync()

        fun showSyncInfo()

        fun showSyncAlertMessage()

        fun showLogoutMessage()

        fun hideLogoutMessage()

        fun showLoginUI()

        fun showErrorMessage(message: String)

        fun openCheckListTow()

        fun showLoadingNotifications()

        fun showNotifications(notification: NotificationCounter)

        fun showLoadingNotificationsError()

        fun showHeaderText(header: String)
    }

    interface Presenter : BaseContract.Presenter {

        fun onLogoutClicked()

        fun onSyncClicked()

        fun onProcessCompleted()
        fun onAcceptSelected()
    }

}
