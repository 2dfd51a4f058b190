/*
 * Declares both sides of the login screen: the View, through which the fragment shows progress,
 * errors, messages and navigation, and the Presenter, which receives each login attempt.
 */
package com.bridefen.appolomovil.login

import com.bridefen.appolomovil.BaseContract

/**
 * This specifies the contract between the view and the presenter.
 */
interface LoginContract {

    interface View : BaseContract.View<Presenter> {

        fun showWelcomeUI()

        fun showHomeUI()

        fun showRetrievingData()

        fun hideRetrievingData()

        fun showUsernameEmptyError()

        fun showPasswordEmptyError()

        fun showErrorMessage(message: String)

        fun cleanLoginForm()

        fun openCheckListTow()

        /**
         * The only view method that returns a value; all the others are one-way commands from the
         * presenter.
         */
        fun checkGPS(): Boolean

        fun showLoginInMessage()

        fun hideLoginInMessage()

        fun showMessageWaitTime(time: String)
    }

    interface Presenter : BaseContract.Presenter {

        /**
         * Receives the entered credentials together with device details: IMEI, model, Android
         * version and the app version as an Int.
         */
        fun onLoginClick(username: String,
                         password: String,
                         imei: String,
                         deviceModel: String,
                         androidVersion: String,
                         appVersion: Int)
    }
}
