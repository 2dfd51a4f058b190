/*
 * Feeds push messages to the app's messaging service and checks what each one leads to. push
 * builds a message from key-value pairs and returns an Intent naming the screen to open, or null
 * for count messages. open asserts that the Intent targets the expected screen, launches it and
 * waits for its data to show. The posted notification is checked after each message.
 * laterWithoutNotification resets the 30-second limit so that the next message posts one.
 * SessionPreferences carries the tow state and notification count that some messages read or
 * change.
 */
package com.bridefen.appolomovil.firebase

import android.app.Activity
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowState
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.firebase.cancelmessage.FirebaseCancelMessageActivity
import com.bridefen.appolomovil.firebase.parkingreassignedmessage.ParkingReassignedActivity
import com.bridefen.appolomovil.firebase.towrequestmanuallyassigned.TowRequestManuallyAssignedActivity
import com.bridefen.appolomovil.firebase.towrequestreassignedtow.TowRequestReassignedTowActivity
import com.bridefen.appolomovil.firebase.towrequestunassigned.TowRequestUnassignedActivity
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.towrequestaccepted.TowRequestConfirmActivity
import com.bridefen.appolomovil.towrequestpendingtoaccept.TowRequestPendingToAcceptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * The push host delivers each message type to FcmService (its data as the Intent's String extras):
 * the app opens the message's screen with its data, or changes the badge counter, and posts its
 * notification.
 */
class FcmServiceTest : AppTestBase() {

    /**
     * A getter, so each use fetches the NotificationManager again.
     */
    private val notifications get() = app.getSystemService(NotificationManager::class.java)

    /** The app's push notification (posted at most once every 30 s): time passes and it is gone. */
    private fun laterWithoutNotification() {
        // Clearing these preferences lets the next message post its notification within 30 s.
        // commit is used so the change is written before the next push.
        app.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE).edit().clear().commit()
        // Also empties the posted list, so the next assertPushNotificationPosted counts only the
        // new notification.
        notifications.cancelAll()
    }

    private fun assertPushNotificationPosted() {
        val posted = shadowOf(notifications).allNotifications
        // Exactly one notification is allowed, so a message that posted twice, or a leftover from
        // an earlier push, fails here.
        assertEquals(1, posted.size)
        assertEquals("Acaba de llegar una notificacion", shadowOf(posted[0]).contentText)
    }

    private fun <T : Activity> open(intent: Intent?, activityClass: Class<T>): T {
        // Null-safe, so a message that starts nothing fails this comparison instead of throwing.
        assertEquals(activityClass.name, intent?.component?.className)
        val screen = launch(activityClass, intent)
        // Waits until the screen shows more than two texts; two or fewer counts as its data not
        // yet bound.
        waitUntil("${activityClass.simpleName} to show its data") { texts(screen).size > 2 }
        return screen
    }

    @Test
    fun towRequestOpensPendingToAcceptWithItsDataAndNotifiesOncePer30Seconds() {
        loginToHome("grua", "grua123")
        // The screen shows the address, requester, vehicle type and comments exactly as the
        // message sent them.
        val screen = open(push("messageType" to "TOW_REQUEST", "towRequestId" to "41", "address" to "Calle 26 # 68-35",
                "requester" to "Ana Agente", "vehicleType" to "AUTOMOVIL", "comments" to "Sin llaves",
                "latitude" to "4.65", "longitude" to "-74.1", "immobilizationPlate" to "ABC123"),
                TowRequestPendingToAcceptActivity::class.java)
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf("Calle 26 # 68-35", "Ana Agente", "AUTOMOVIL", "Sin llaves")))
        // The id only needs to appear inside some text, not as a text of its own.
        assertTrue(texts(screen).toString(), texts(screen).any { "41" in it })
        assertPushNotificationPosted()

        // A second message within 30 s opens its screen but posts no notification.
        notifications.cancelAll()
        val second = push("messageType" to "TOW_REQUEST", "towRequestId" to "42", "address" to "Cra 7 # 32-16",
                "requester" to "Ana Agente", "latitude" to "4.6", "longitude" to "-74.07", "immobilizationPlate" to "XYZ987")
        // The second Intent is only inspected, not launched.
        assertEquals(TowRequestPendingToAcceptActivity::class.java.name, second?.component?.className)
        // A message without vehicle type shows it as not reported.
        assertEquals("No reportado", second!!.getStringExtra(TowRequestPendingToAcceptActivity.EXTRA_VEHICLE_TYPE))
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
    }

    @Test
    fun confirmMessageShowsTheConfirmationAndAcceptGoesHomeUnlessAnInventoryIsInProcess() {
        loginToHome("grua", "grua123")
        // Kept as an array, so the same message can be pushed twice with the spread operator.
        val confirm = arrayOf("messageType" to "TOW_REQUEST_CONFIRM_MESSAGE", "towRequestId" to "41",
                "address" to "Calle 26 # 68-35", "requesterDni" to "1012345678", "vehiclePlate" to "ABC123",
                "towPlate" to "TKL123", "towAlias" to "Grúa 01")
        val screen = open(push(*confirm), TowRequestConfirmActivity::class.java)
        // The confirmation text combines the id, vehicle plate, address, requester DNI, tow plate
        // and alias.
        assertTrue(texts(screen).toString(), texts(screen).contains(
                "La solicitud de grúa 41 del vehículo de placa ABC123 en Calle 26 # 68-35, pedida por el agente 1012345678, fue confirmada a la grúa TKL123 (Grúa 01)"))
        assertPushNotificationPosted()
        click(screen, R.id.buttonAcceptManualRequest)
        waitUntil("home to start") { shadowOf(screen).nextStartedActivity?.component?.className == HomeActivity::class.java.name }

        // While an inventory is in process, accepting only closes the message.
        SessionPreferences.getInstance(app).towState = TowState.EN_PROCESO
        // Without this reset, the second push, less than 30 s after the first, would post nothing
        // and the check below would fail.
        laterWithoutNotification()
        val busy = open(push(*confirm), TowRequestConfirmActivity::class.java)
        assertPushNotificationPosted()
        click(busy, R.id.buttonAcceptManualRequest)
        waitUntil("the message to close") { busy.isFinishing }
        assertNull(shadowOf(busy).nextStartedActivity)
    }

    @Test
    fun manuallyAssignedMessageOpensItsScreenWithItsData() {
        loginToHome("grua", "grua123")
        val screen = open(push("messageType" to "TOW_REQUEST_ASSIGNED_MANUALLY", "towRequestId" to "43",
                "address" to "Av. Boyacá # 12-40", "requester" to "Ana Agente", "vehicleType" to "CAMIONETA",
                "comments" to "", "latitude" to "4.62", "longitude" to "-74.13", "immobilizationPlate" to "JKL456"),
                TowRequestManuallyAssignedActivity::class.java)
        // An empty comments value shows as "Ninguno", and the title joins the id and the plate.
        assertTrue(texts(screen).toString(), texts(screen).containsAll(listOf(
                "Solicitud 43 - JKL456", "Ana Agente", "Av. Boyacá # 12-40", "CAMIONETA", "Ninguno")))
        assertPushNotificationPosted()
    }

    @Test
    fun cancelOfTheOpenRequestGoesHomeAndFreesTheTowWhileOtherCancelsOnlyClose() {
        loginToHome("grua", "grua123")
        val session = SessionPreferences.getInstance(app)
        // Request 41 is the open one and the tow is in process, so the cancels below can be told
        // apart by id.
        session.towRequestIdOpen = 41
        session.towState = TowState.EN_PROCESO

        // The agent cancels another request: the message only closes and the open one stays.
        val other = open(push("messageType" to "TOW_REQUEST_CANCEL_MESSAGE", "towRequestId" to "40", "agent" to "1012345678"),
                FirebaseCancelMessageActivity::class.java)
        // The cancel text names the request and the agent's DNI from the message.
        assertTrue(texts(other).toString(), texts(other).contains("La solicitud 40 fue cancelada por el agente 1012345678"))
        assertPushNotificationPosted()
        click(other, R.id.buttonAccept)
        assertTrue(other.isFinishing)
        assertNull(shadowOf(other).nextStartedActivity)
        assertEquals(41L, session.towRequestIdOpen)
        assertEquals(TowState.EN_PROCESO, session.towState)

        // A cancel by a tow operator has its own message.
        laterWithoutNotification()
        // The operator's cancel carries only the id.
        val byOperator = open(push("messageType" to "TOW_REQUEST_CANCEL_BY_MESSAGE", "towRequestId" to "42"),
                FirebaseCancelMessageActivity::class.java)
        assertTrue(texts(byOperator).toString(), texts(byOperator).contains("La solicitud 42 fue cancelada"))
        assertPushNotificationPosted()
        click(byOperator, R.id.buttonAccept)
        assertTrue(byOperator.isFinishing)

        // The agent cancels the open request: home, and the tow is free again.
        laterWithoutNotification()
        val own = open(push("messageType" to "TOW_REQUEST_CANCEL_MESSAGE", "towRequestId" to "41", "agent" to "1012345678"),
                FirebaseCancelMessageActivity::class.java)
        assertPushNotificationPosted()
        // The session changes as soon as the message is handled, before Accept is pressed.
        assertEquals(-1L, session.towRequestIdOpen)
        assertEquals(TowState.OCUPADA, session.towState)
        click(own, R.id.buttonAccept)
        // Only the cancel of the open request starts home on Accept.
        assertEquals(HomeActivity::class.java.name, shadowOf(own).nextStartedActivity?.component?.className)
    }

    @Test
    fun reassignmentAndUnassignmentMessagesOpenTheirScreensAndAnUnknownTypeIsAnUnassignment() {
        loginToHome("grua", "grua123")
        val parking = open(push("messageType" to "TOW_REQUEST_PARKING_REASSIGNED", "towRequestId" to "44",
                "immobilizationPlate" to "abc123", "parkingName" to "Patio Sur"), ParkingReassignedActivity::class.java)
        // Plates sent in lower case are shown in upper case: abc123 appears as ABC123.
        assertTrue(texts(parking).toString(), texts(parking).containsAll(listOf("SOLICITUD 44",
                "La solicitud de grúa #44 con placa de vehículo inmovilizado ABC123 ha sido reasignada al patio Patio Sur")))
        assertPushNotificationPosted()

        laterWithoutNotification()
        val tow = open(push("messageType" to "TOW_REQUEST_REASSIGNED_TOW", "towRequestId" to "45", "dniAgent" to "1012345678",
                "address" to "Calle 80 # 30-10", "reassignTowPlate" to "TKL456", "immobilizationPlate" to "DEF456",
                "reassignTowAlias" to "Grúa 02"), TowRequestReassignedTowActivity::class.java)
        // The reassignment text is built from every field of the message.
        assertTrue(texts(tow).toString(), texts(tow).contains("Se reasignó la petición 45 para el vehículo de placa DEF456 " +
                "ubicado en Calle 80 # 30-10. Servicio solicitado por agente 1012345678 y se ha asignado a la grúa de placa TKL456 con alias Grúa 02"))
        assertPushNotificationPosted()

        // Each of these screens comes after a laterWithoutNotification, so each one posts its own
        // notification.
        laterWithoutNotification()
        val unassigned = open(push("messageType" to "TOW_REQUEST_UNASSIGNED_TOW", "towRequestId" to "46", "immobilizationPlate" to "ghi789"),
                TowRequestUnassignedActivity::class.java)
        assertTrue(texts(unassigned).toString(), texts(unassigned).containsAll(listOf("Solicitud 46 desasignada",
                "La solicitud 46 del vehículo de placa GHI789 ya no está asignada a usted")))
        assertPushNotificationPosted()

        // A type the app doesn't know is shown as an unassignment of what the message names.
        laterWithoutNotification()
        val unknown = open(push("messageType" to "TOW_REQUEST_SOMETHING_NEW", "towRequestId" to "47"),
                TowRequestUnassignedActivity::class.java)
        // With only an id, the missing plate shows as NO REPORTADO.
        assertTrue(texts(unknown).toString(), texts(unknown).contains("La solicitud 47 del vehículo de placa NO REPORTADO ya no está asignada a usted"))
        assertPushNotificationPosted()
    }

    @Test
    fun notificationMessagesSetTheStoredCountAndTheLauncherBadge() {
        // The host's launcher takes badge counts.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent("android.intent.action.BADGE_COUNT_UPDATE"),
                ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "fr.neamar.kiss"; name = "fr.neamar.kiss.BadgeReceiver" } })
        loginToHome("grua", "grua123")
        val session = SessionPreferences.getInstance(app)
        // Reads the badge_count of the latest badge broadcast. -1 means that broadcast had no
        // count, and last throws if none was sent.
        fun badge() = shadowOf(app).broadcastIntents.last { it.action == "android.intent.action.BADGE_COUNT_UPDATE" }.getIntExtra("badge_count", -1)

        // Count messages open no screen, so push returns null.
        assertNull(push("messageType" to "NOTIFICATION_RESET", "count" to "5"))
        assertEquals(5, session.notificationCount)
        assertEquals(5, badge())
        assertPushNotificationPosted()

        // The trace: reset to 5, add 1 gives 6, and two deletes of 1 give 4.
        assertNull(push("messageType" to "NOTIFICATION_ADD", "count" to "1"))
        assertEquals(6, session.notificationCount)
        assertEquals(6, badge())

        assertNull(push("messageType" to "NOTIFICATION_DELETE", "count" to "1"))
        // Pushed twice; only the first return is checked for null.
        push("messageType" to "NOTIFICATION_DELETE", "count" to "1")
        assertEquals(4, session.notificationCount)
        assertEquals(4, badge())

        // A delete at a count of 0 keeps it at 0; the next add makes it 1.
        push("messageType" to "NOTIFICATION_RESET", "count" to "0")
        push("messageType" to "NOTIFICATION_DELETE", "count" to "1")
        assertEquals(0, session.notificationCount)
        assertEquals(0, badge())
        push("messageType" to "NOTIFICATION_ADD", "count" to "1")
        assertEquals(1, session.notificationCount)
        assertEquals(1, badge())
    }
}
