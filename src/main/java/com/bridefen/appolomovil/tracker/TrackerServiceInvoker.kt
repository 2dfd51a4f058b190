/*
 * Starts TrackerService only for a tow operator with a stored auth token, and only after
 * CheckIfAlreadyLoggedIn confirms the session. The check runs on the computation scheduler and its
 * result is handled on the main thread. A false result or an error leaves the service unstarted,
 * and errors are only printed.
 */
package com.bridefen.appolomovil.tracker

import android.content.Context
import android.content.Intent

import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.login.domain.usecase.CheckIfAlreadyLoggedIn

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class TrackerServiceInvoker(private val context: Context, private val checkIfAlreadyLoggedIn: CheckIfAlreadyLoggedIn) {
    fun startTracking(){
        val sessionPreferences = SessionPreferences.getInstance(context)
        if (sessionPreferences.jobTitle != null)
            if (sessionPreferences.jobTitle == JobTitle.TOW_OPERATOR && sessionPreferences.authToken != null) {
                checkIfAlreadyLoggedIn
                        .execute()
                        .subscribeOn(Schedulers.computation())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            isAlreadyLoggedIn ->
                            when { isAlreadyLoggedIn -> {
                                // If the service is already running, this only calls
                                // onStartCommand again, which does not reconnect a client that is
                                // already connected.
                                context.startService(Intent(context, TrackerService::class.java))
                            } }
                        }, { throwable -> throwable.printStackTrace() })

            }
    }
}
