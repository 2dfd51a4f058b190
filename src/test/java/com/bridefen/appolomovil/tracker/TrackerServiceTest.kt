package com.bridefen.appolomovil.tracker

import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * Tracking: the app starts TrackerService for a logged-in tow operator (home, splash, boot), and the
 * service sends each position with its address to the backend at the parameterGps interval (30 s in
 * the seed).
 */
class TrackerServiceTest : AppTestBase() {

    private val store get() = backend.BackendServer.store()

    /** The TrackerService start requests the app made since the last look. */
    private fun trackerStarts(): List<Intent> = generateSequence { shadowOf(app).nextStartedService }
        .filter { it.component?.className == TrackerService::class.java.name }.toList()

    private fun waitForTrackerStart(): Intent = startedService(TrackerService::class.java)

    /** Runs the service as the system would, connected and listening for positions. */
    private fun run(intent: Intent): TrackerService {
        val service = Robolectric.buildService(TrackerService::class.java, intent).create().startCommand(0, 1).get()
        ShadowLooper.idleMainLooper()
        return service
    }

    /** A GPS fix [seconds] into the device's uptime. */
    private fun fix(latitude: Double, longitude: Double, seconds: Long) {
        val locationManager = app.getSystemService(LocationManager::class.java)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
            elapsedRealtimeNanos = TimeUnit.SECONDS.toNanos(seconds)
        })
    }

    @Test
    fun homeStartsTrackingAndTheOperatorsPositionsReachTheBackendAtTheGpsInterval() {
        loginToHome("grua", "grua123")
        val service = run(waitForTrackerStart())
        answerAddress(service, "Calle 13 # 65-20, Bogotá")

        fix(4.61, -74.08, 100)
        waitUntil("the first position to reach the backend") { store.positionsOf("grua").size == 1 }
        // Within the 30 s interval no position is taken; at 30 s the next one is.
        fix(4.62, -74.09, 110)
        fix(4.63, -74.10, 130)
        waitUntil("the second position to reach the backend") { store.positionsOf("grua").size >= 2 }
        assertEquals(listOf("4.61,-74.08,Calle 13 # 65-20, Bogotá", "4.63,-74.1,Calle 13 # 65-20, Bogotá"), store.positionsOf("grua"))
        waitUntil("the saved notice") {
            shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
                .any { shadowOf(it).contentText == "Posición guardada" }
        }
    }

    @Test
    fun splashAndBootStartTrackingForALoggedInTowOperator() {
        // Without a session nothing starts it.
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        assertTrue(trackerStarts().isEmpty())

        loginToHome("grua", "grua123")
        waitForTrackerStart()
        launch(SplashActivity::class.java)
        waitForTrackerStart()
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        waitForTrackerStart()
    }

    @Test
    fun trackingDoesNotRunForOtherJobTitles() {
        loginToHome("agente", "agente123")
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED))
        ShadowLooper.idleMainLooper()
        assertTrue(trackerStarts().isEmpty())

        // Running anyway (say, from an earlier tow operator's session), it sends nothing.
        val service = run(Intent(app, TrackerService::class.java))
        answerAddress(service, "Calle 13 # 65-20, Bogotá")
        fix(4.61, -74.08, 100)
        ShadowLooper.idleMainLooper()
        Thread.sleep(300)
        assertTrue(store.positionsOf("agente").isEmpty())
        assertTrue(shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.isEmpty())
        // It stops itself, and once the system destroys it, it no longer listens to the GPS.
        assertTrue(shadowOf(service).isStoppedBySelf)
        service.onDestroy()
        assertTrue(shadowOf(app.getSystemService(LocationManager::class.java)).locationUpdateListeners.isEmpty())
    }
}
