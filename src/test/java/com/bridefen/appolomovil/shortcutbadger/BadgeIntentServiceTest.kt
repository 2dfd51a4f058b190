/*
 * Starts BadgeIntentService with a badgeCount of 3 and checks that the one notification it posts
 * has a small icon and a channel that actually exists.
 */
package com.bridefen.appolomovil.shortcutbadger

import android.app.NotificationManager
import android.content.Intent
import com.bridefen.appolomovil.AppTestBase
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class BadgeIntentServiceTest : AppTestBase() {

    @Test
    fun startedWithACountItPostsTheBadgeNotification() {
        val intent = Intent(app, BadgeIntentService::class.java).putExtra("badgeCount", 3)
        // startCommand is called with flags 0 and startId 1, as a normal first start.
        Robolectric.buildService(BadgeIntentService::class.java, intent).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        // Polled because the notification may be posted after startCommand returns.
        waitUntil("the badge notification") { notifications.allNotifications.size == 1 }
        // Android 8 and later refuse a notification without a small icon and drop one without a channel.
        val posted = notifications.allNotifications.single()
        assertNotNull("small icon", posted.smallIcon)
        assertNotNull("channel", posted.channelId)
        // A channel id alone is not enough: the channel must also be registered with the
        // NotificationManager.
        assertNotNull("channel ${posted.channelId} created", app.getSystemService(NotificationManager::class.java).getNotificationChannel(posted.channelId))
    }
}
