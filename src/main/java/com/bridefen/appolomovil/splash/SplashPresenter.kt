/*
 * Runs the splash screen as a fixed chain of steps: a delayed GPS permission check, then on
 * Android Q and later a second GPS check, then storage, camera, a Google Play services check and
 * finally the Firebase token update, whose answer opens the login UI or shows an error. The view
 * moves the chain forward by calling the approval methods back. Resume posts the first check and
 * restarts an interrupted token update. Pause drops pending posts and cancels the use case.
 */
package com.bridefen.appolomovil.splash

import android.os.Handler
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.bridefen.appolomovil.splash.usecase.UpdateFirebaseToken
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory

import io.reactivex.observers.DisposableSingleObserver

/** Presenter used in SplashActivity */
class SplashPresenter(
    private val mView: SplashContract.View,
    private val mUpdateFirebaseToken: UpdateFirebaseToken,
    private val mErrorMessageFactory: ErrorMessageFactory) : SplashContract.Presenter {

    /**
     * Each flag is set before its view call, so a repeated approval callback skips ahead instead
     * of asking again.
     */
    private var mAskedForGpsPermission: Boolean = false
    private var mAskedForBackgroundLocationPermission: Boolean = false
    private var mAskedForStoragePermission: Boolean = false
    private var mAskedForCameraPermission: Boolean = false

    private var mHandler: Handler? = null

    /** True from the token update's start to its answer; a pause cancels it, so resume starts it again. */
    private var mUpdatingToken: Boolean = false

    private val WAITING_TIME = 1000

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // A new Handler is made on each resume, and unsubscribe clears it, so a pause within the
        // 1000 ms delay stops the GPS check from firing.
        mHandler = Handler()
        mHandler!!.postDelayed( {
            if (!mAskedForGpsPermission) {
                mAskedForGpsPermission = true
                mView.checkGpsPermission()
            }
        }, WAITING_TIME.toLong())
        // Restarts the token update only when a pause cancelled it before onSuccess or onError
        // could reset the flag.
        if (mUpdatingToken) mUpdateFirebaseToken.execute(UpdateFirebaseTokenObserver())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mHandler?.removeCallbacksAndMessages(null)
        mUpdateFirebaseToken.unsubscribe()
    }

    /**
     * Any denied permission closes the app instead of going on with the chain.
     */
    override fun onPermissionDenied() {
        mView.closeApp()
    }

    override fun onGpsPermissionApproved() {
        // On Q and later the first GPS approval calls checkGpsPermission a second time, and the
        // second approval finds the flag set and moves on to storage.
        if (!mAskedForBackgroundLocationPermission && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            mAskedForBackgroundLocationPermission = true
            mView.checkGpsPermission()
            return
        }
        if (!mAskedForStoragePermission) {
            mAskedForStoragePermission = true
            mView.checkStoragePermission()
        } else
            onStoragePermissionApproved()
    }

    override fun onStoragePermissionApproved() {
        if (!mAskedForCameraPermission) {
            mAskedForCameraPermission = true
            mView.checkCameraPermission()
        } else
            onCameraPermissionApproved()
    }

    override fun onCameraPermissionApproved() {
        mView.checkGooglePlayServicesIsUpToDate()
    }

    override fun onGooglePlayServicesUpdated() {
        // The flag is set before execute, so a pause during the request makes subscribe run it
        // again.
        mUpdatingToken = true
        mUpdateFirebaseToken.execute(UpdateFirebaseTokenObserver())
    }

    /** Use case observer for [UpdateFirebaseToken] use case.  */
    private inner class UpdateFirebaseTokenObserver : DisposableSingleObserver<Irrelevant>() {

        override fun onSuccess(irrelevant: Irrelevant) {
            Log.i(TAG, "The token has been updated successfully")
            mUpdatingToken = false
            mView.hideChargeMessage()
            mView.showLoginUi()
        }

        override fun onError(e: Throwable) {
            Log.e(TAG, "There was a problem with the token: " + e.message)
            mUpdatingToken = false
            mView.hideChargeMessage()
            mView.showErrorMessage(mErrorMessageFactory.create(e))
        }
    }

    companion object {
        private const val TAG = "SplashPresenter"
    }
}
