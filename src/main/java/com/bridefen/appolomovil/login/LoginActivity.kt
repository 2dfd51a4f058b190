/*
 * Sets up the login screen: it reads a stored dark-mode flag, applies the matching night mode and
 * links a theme switch that saves and applies new choices. It then makes sure a LoginFragment sits
 * in the content frame and builds the login use cases from the shared scheduler provider, security
 * services, the API client and the session preferences. Finally it creates a LoginPresenter that
 * ties the fragment to those use cases, so the theme and fragment steps must run before the
 * presenter is built.
 */
package com.bridefen.appolomovil.login

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.widget.Switch

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.security.SecurityService
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder
import com.bridefen.appolomovil.login.domain.usecase.CheckIfAlreadyLoggedIn
import com.bridefen.appolomovil.login.domain.usecase.ExistCheckListTowUseCase
import com.bridefen.appolomovil.login.domain.usecase.GetWaitTimeChecklistTow
import com.bridefen.appolomovil.login.domain.usecase.Login
import com.bridefen.appolomovil.splash.usecase.UpdateFirebaseToken
import com.bridefen.appolomovil.tracker.TrackerService
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

class LoginActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.login_act)

        // Check if dark mode is enabled
        val sharedPreferences =
            getSharedPreferences("settings", Context.MODE_PRIVATE)
        // The flag lives in the "settings" preferences under "dark_mode" and defaults to false, so
        // a first launch uses the light theme.
        val darkMode = sharedPreferences.getBoolean("dark_mode", false)

        // Set the app's theme based on the dark mode setting
        if (darkMode) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }

        // Set the content view with the new theme
        setContentView(R.layout.login_act)

        val switchTheme: Switch? = findViewById(R.id.switchTheme)
        // The checked state is set before the listener below is attached, so restoring it does not
        // fire the listener or rewrite the preference.
        switchTheme?.isChecked = darkMode

        // Switches to the opposite theme, stores it and recreates the activity
        val toggleThemeAction = {
            val newMode = if (darkMode) {
                AppCompatDelegate.MODE_NIGHT_NO
            } else {
                AppCompatDelegate.MODE_NIGHT_YES
            }
            sharedPreferences.edit().putBoolean("dark_mode", !darkMode).apply()
            AppCompatDelegate.setDefaultNightMode(newMode)
            recreate()
        }

        // Set the onCheckedChangeListener
        switchTheme?.setOnCheckedChangeListener { _, isChecked ->
            // Save the new preference to shared preferences
            sharedPreferences.edit().putBoolean("dark_mode", isChecked).apply()

            // Set the app's theme based on the toggle state
            if (isChecked) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
            }

            // Update the theme of the app
            delegate.applyDayNight()
        }

        // After recreate() or a configuration change the fragment manager may already hold a
        // LoginFragment, so a new one is added only when none is found, keeping a single fragment
        // in the container.
        var fragment = findFragment<LoginFragment>(R.id.contentFrame)

        if (fragment == null) {
            fragment = addFragment(LoginFragment.newInstance(), R.id.contentFrame)
        }

        // The callbacks below use the application context, not the activity, for their
        // notification calls.
        val appContext = applicationContext
        val updateFirebaseToken = UpdateFirebaseToken(SchedulerProvider.schedulerProvider(),
            SessionPreferences.sessionPreferences(this),
            SecurityService.securityService(this) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        "general", "channel_login",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    val notificationManager =
                        appContext.getSystemService(NotificationManager::class.java)
                    notificationManager.createNotificationChannel(channel)
                } else {
                    val service =
                        appContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                    service.cancel(TrackerService.TRACKING_NOTIFICATION)
                }
            }
        )

        // Login takes updateFirebaseToken as a dependency, so it has to be built after it.
        val login = Login(SchedulerProvider.schedulerProvider(),
            SecurityService.securityService(this) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        "general", "channel_login",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    val notificationManager =
                        appContext.getSystemService(NotificationManager::class.java)
                    notificationManager.createNotificationChannel(channel)
                } else {
                    val service =
                        appContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                    service.cancel(TrackerService.TRACKING_NOTIFICATION)
                }
            },
            updateFirebaseToken
        )

        // Besides its own security service, this check also gets the API client from PGApiBuilder,
        // which the two checklist use cases below use as well.
        val checkIfAlreadyLoggedIn = CheckIfAlreadyLoggedIn(SchedulerProvider.schedulerProvider(),
            SecurityService.securityService(this) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val channel = NotificationChannel(
                        "general", "channel_login",
                        NotificationManager.IMPORTANCE_DEFAULT
                    )
                    val notificationManager =
                        appContext.getSystemService(NotificationManager::class.java)
                    notificationManager.createNotificationChannel(channel)
                } else {
                    val service =
                        appContext.getSystemService(NOTIFICATION_SERVICE) as NotificationManager

                    service.cancel(TrackerService.TRACKING_NOTIFICATION)
                }
            },
            PGApiBuilder.pgApi(this)
        )

        val existCheckListTowUseCase =
            ExistCheckListTowUseCase(SchedulerProvider.schedulerProvider(), PGApiBuilder.pgApi(this))

        val getWaitTimeChecklistTow =
            GetWaitTimeChecklistTow(SchedulerProvider.schedulerProvider(), PGApiBuilder.pgApi(this))

        // The fragment becomes the presenter's view, together with the use cases and the error
        // message factory; the activity keeps no reference to the presenter.
        LoginPresenter(fragment,
            login,
            checkIfAlreadyLoggedIn,
            existCheckListTowUseCase,
            ErrorMessageFactory.errorMessageFactory(this),
            getWaitTimeChecklistTow
        )

    }
}
