/*
 * Pairs the splash View with its Presenter: the View runs each permission or Play Services check
 * and reports the outcome back through the Presenter's approved or denied callbacks.
 */
package com.bridefen.appolomovil.splash

import com.bridefen.appolomovil.BaseContract

interface SplashContract {

    interface View : BaseContract.View<Presenter> {

        fun showLoginUi()

        fun showErrorMessage(error: String)

        fun checkGpsPermission()

        fun closeApp()

        fun checkStoragePermission()

        fun checkCameraPermission()

        fun checkGooglePlayServicesIsUpToDate()

        fun hideChargeMessage()
    }

    interface Presenter : BaseContract.Presenter {

        fun onGpsPermissionApproved()

        fun onGooglePlayServicesUpdated()

        fun onPermissionDenied()

        fun onStoragePermissionApproved()

        fun onCameraPermissionApproved()
    }
}
