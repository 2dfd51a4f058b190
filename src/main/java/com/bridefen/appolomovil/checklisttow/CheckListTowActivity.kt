/*
 * Hosts the tow checklist screen: it reuses or adds a CheckListTowFragment in the content frame,
 * then wires a CheckListTowPresenter to it. The presenter gets the checklist-sending use case, the
 * error message factory, a logout use case and a use case for emailing a bad checklist. Logout
 * receives a security service whose block creates a notification channel on Android O and later,
 * or cancels the tracking notification on older versions. It also receives a callback that stops
 * TrackerService. Pressing back only finishes the activity.
 */
package com.bridefen.appolomovil.checklisttow

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.checklisttow.domain.usecase.SendCheckListUseCase.Companion.sendCheckListUseCase
import com.bridefen.appolomovil.checklisttow.domain.usecase.SendEmailCheckListBad
import com.bridefen.appolomovil.data.security.SecurityService.Companion.securityService
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi
import com.bridefen.appolomovil.home.domain.usecase.Logout
import com.bridefen.appolomovil.tracker.TrackerService
import com.bridefen.appolomovil.utils.ActivityUtils
import com.bridefen.appolomovil.utils.exception.ErrorMessageFactory.Companion.errorMessageFactory
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider

class CheckListTowActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_list_tow)

        // The fragment is looked up first so that, when the activity is recreated, the existing
        // fragment is kept and a second copy is not added.
        var mFragment = supportFragmentManager
                .findFragmentById(R.id.contentFrame) as CheckListTowFragment?
        if (mFragment == null) {
            mFragment = CheckListTowFragment.newInstance()
            ActivityUtils.addFragmentToActivity(
                    supportFragmentManager, mFragment, R.id.contentFrame
            )
        }

        // Inside these lambdas, getSystemService and stopService resolve to this activity.
        val logout = Logout(schedulerProvider(),
                securityService {
                    // Create the notification channel, or remove the tracking notification on older versions
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                        val channel = NotificationChannel("general", "channel_checklist", NotificationManager.IMPORTANCE_DEFAULT)
                        val manager = getSystemService(NotificationManager::class.java)
                        manager.createNotificationChannel(channel)
                    } else {
                        val mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                        mNotificationManager.cancel(TrackerService.TRACKING_NOTIFICATION)
                    }
                }, {
            // This is the second callback handed to Logout, and it stops TrackerService.
            stopService(Intent(this, TrackerService::class.java))
        }, pgApi())

        val sendEmailCheckListBad = SendEmailCheckListBad(schedulerProvider(), pgApi())
        CheckListTowPresenter(
                mFragment,
                sendCheckListUseCase(),
                errorMessageFactory(),
                logout,
                sendEmailCheckListBad
        )
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed(){
        this.finish()
    }
}
