/*
 * Restarts location tracking after the device boots, but only for a saved session whose job title
 * is tow operator and that holds an auth token. It reads both values from SessionPreferences and
 * builds a CheckIfAlreadyLoggedIn use case from the shared scheduler provider, security service
 * and API client. It then hands that use case to TrackerServiceInvoker, which starts tracking.
 */
package com.bridefen.appolomovil.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.security.SecurityService
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder
import com.bridefen.appolomovil.login.domain.usecase.CheckIfAlreadyLoggedIn
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

class IntentReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (Intent.ACTION_BOOT_COMPLETED == intent!!.action) {
            val sessionPreferences = SessionPreferences.getInstance(context)
            val jobTitle = sessionPreferences.jobTitle
            val authToken = sessionPreferences.authToken
            // A missing token skips tracking even when the job title matches.
            if (jobTitle != null && jobTitle == JobTitle.TOW_OPERATOR && authToken != null) {
                TrackerServiceInvoker(
                    context = context,
                    checkIfAlreadyLoggedIn = CheckIfAlreadyLoggedIn(
                        schedulerProvider = SchedulerProvider.schedulerProvider(),
                        mSecurityInterface = SecurityService.getInstance(context),
                        mPGApi = PGApiBuilder.pgApi(context)
                    )
                ).startTracking()
            }
        }
    }

}
