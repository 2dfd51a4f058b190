/*
 * Keeps the messaging token registration current. onCreate builds one UpdateFirebaseToken use
 * case, and each onNewToken runs it. The SecurityService receives a callback that either creates a
 * notification channel or cancels the tracking notification, depending on the Android version.
 */
package com.bridefen.appolomovil.firebase.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import com.google.firebase.messaging.FirebaseMessagingService
import com.bridefen.appolomovil.data.security.SecurityService
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.splash.usecase.UpdateFirebaseToken
import com.bridefen.appolomovil.tracker.TrackerService
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

class FirebaseIdService : FirebaseMessagingService() {

    /**
     * Null until onCreate runs; onNewToken uses ?. so an earlier call does nothing.
     */
    private var mUpdateFirebaseToken: UpdateFirebaseToken? = null

    override fun onCreate() {
        super.onCreate()
        // The application context is captured so the callback below holds it rather than this
        // service.
        val appContext = applicationContext
        mUpdateFirebaseToken = UpdateFirebaseToken(
                SchedulerProvider.schedulerProvider(), SessionPreferences.sessionPreferences(this),
                SecurityService.securityService(this, {
                    // On Android O and later the callback creates the general channel. On older
                    // versions, which have no channels, it cancels the tracking notification
                    // instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channel = NotificationChannel(
                                "general",
                                "channel_firebase",
                                NotificationManager.IMPORTANCE_DEFAULT)
                        appContext.getSystemService(NotificationManager::class.java).createNotificationChannel(channel)
                    } else {
                        val mNotificationManager =
                                appContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        mNotificationManager.cancel(TrackerService.TRACKING_NOTIFICATION)
                    }
                })
        )
    }

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Both handlers are empty, so success and errors are discarded, and the returned
        // subscription is not kept.
        mUpdateFirebaseToken?.execute()?.subscribe({ }, { })
    }
}
