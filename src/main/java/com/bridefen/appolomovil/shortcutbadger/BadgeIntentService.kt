/*
 * Posts a minimal notification that carries an app icon badge count for each intent handled on the
 * service's worker thread. onStart fetches the NotificationManager before the intent is queued.
 * onHandleIntent then reads badgeCount, cancels the notification it posted last, hands a new one
 * to ShortcutBadger and posts it under the next id.
 */
package com.bridefen.appolomovil.shortcutbadger

import android.app.IntentService
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.app.NotificationChannel
import android.os.Build
import me.leolin.shortcutbadger.ShortcutBadger

class BadgeIntentService : IntentService("BadgeIntentService") {
    lateinit var mNotificationManager: NotificationManager
    var notificationId = 0

    @Deprecated("Deprecated in Java")
    override fun onStart(intent: Intent?, startId: Int) {
        // Assigned before super.onStart queues the intent, so the lateinit manager is already set
        // when onHandleIntent runs on the worker thread.
        mNotificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        super.onStart(intent, startId)
    }

    @Deprecated("Deprecated in Java")
    override fun onHandleIntent(intent: Intent?) {
        intent?.let {
            val badgeCount = intent.getIntExtra("badgeCount", 0)
            // Cancel, then increment. The first intent cancels id 0 and posts id 1, and the next
            // cancels 1 and posts 2, for as long as this instance keeps notificationId.
            mNotificationManager.cancel(notificationId)
            notificationId++
            val notificationBuilder: Notification.Builder
            val notification: Notification
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mNotificationManager.createNotificationChannel(NotificationChannel("badge", "Badge", NotificationManager.IMPORTANCE_MIN))
                notificationBuilder = Notification.Builder(applicationContext, "badge").setContentTitle("").setContentText("")
            } else {
                notificationBuilder = Notification.Builder(applicationContext).setContentTitle("").setContentText("")
            }
            notificationBuilder.setSmallIcon(android.R.drawable.ic_dialog_info)
            notification = notificationBuilder.build()
            ShortcutBadger.applyNotification(applicationContext, notification, badgeCount)
            mNotificationManager.notify(notificationId, notification)
        }
    }
}
