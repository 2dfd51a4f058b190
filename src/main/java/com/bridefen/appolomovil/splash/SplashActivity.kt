/*
 * Sets up the splash screen: it clears the stored notification count and the launcher badge,
 * attaches the SplashFragment, and wires it to a SplashPresenter with an UpdateFirebaseToken use
 * case and an error message factory. Each time the activity resumes it also starts
 * UploadEvidenceService.
 */
package com.bridefen.appolomovil.splash

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.security.SecurityService
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.splash.usecase.UpdateFirebaseToken
import com.bridefen.appolomovil.tracker.TrackerService
import com.bridefen.appolomovil.uploadevidence.UploadEvidenceService
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import me.leolin.shortcutbadger.ShortcutBadger

class SplashActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.splash_act)
        // Both resets run on every creation, so opening the app zeroes the badge whatever count
        // was stored.
        SessionPreferences.getInstance(applicationContext).notificationCount = 0
        ShortcutBadger.applyCount(applicationContext, 0)
        // After recreation the fragment manager already holds the fragment in contentFrame, so
        // that fragment is reused instead of a second one being added.
        var splashFragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame) as SplashFragment?

        if (splashFragment == null) {
            // Create the fragment
            splashFragment = SplashFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                    supportFragmentManager, splashFragment, R.id.contentFrame)
        }

        // Captured so the callback below works with the application context rather than this
        // activity.
        val appContext = applicationContext
        val updateFirebaseToken = UpdateFirebaseToken(
                SchedulerProvider.schedulerProvider(),
                SessionPreferences.sessionPreferences(this),
                SecurityService.securityService(this, {
                    // On Android 8 and up the callback creates the "general" channel at default
                    // importance; below that it cancels the tracker's notification instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        val channel = NotificationChannel(
                                "general", "channel_splash",
                                NotificationManager.IMPORTANCE_DEFAULT
                        )
                        val notificationManager =
                                appContext.getSystemService(NotificationManager::class.java)
                        notificationManager.createNotificationChannel(channel)
                    } else {
                        val mNotificationManager: NotificationManager = appContext.getSystemService(
                                Context.NOTIFICATION_SERVICE
                        ) as NotificationManager
                        mNotificationManager.cancel(TrackerService.TRACKING_NOTIFICATION)
                    }
                }))

        // The presenter takes the fragment as its view; no reference to the presenter is kept in
        // this activity.
        SplashPresenter(
                splashFragment,
                updateFirebaseToken,
                ErrorMessageFactory.errorMessageFactory(this))
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not only the first, so the service gets a new start request each
        // time the splash returns to the foreground.
        val serviceIntent = Intent(applicationContext, UploadEvidenceService::class.java)
        startService(serviceIntent)
    }
}
