/*
 * Covers the login screen against the test backend. The cases are a good login and what it stores,
 * login without the phone permission, reuse of a stored session at the next start, local checks on
 * empty fields, each server refusal plus GPS off, and a refused app version. Results are read both
 * from SessionPreferences through `session` and from the backend store, so each test can tell what
 * was saved locally and what reached the server.
 */
package com.bridefen.appolomovil.login

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.LocationManager
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.restartBackendWith
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.splash.SplashActivity
import com.google.android.material.textfield.TextInputLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class LoginTest : AppTestBase() {

    /**
     * This is a getter, so every access re-reads the preferences and each assertion sees the
     * latest stored values.
     */
    private val session get() = SessionPreferences.sessionPreferences(app)

    @Test
    fun goodLoginStoresTheSessionSendsTheFirebaseTokenAndOpensHome() {
        val login = login("agente", "agente123")
        follow(login, HomeActivity::class.java)

        assertNotNull(session.authToken)
        assertEquals(JobTitle.TRANSIT_AGENT, session.jobTitle)
        assertEquals("carlos rojas", session.userUsername)
        assertEquals("80123456", session.dni)
        assertNotNull(session.firebaseToken)
        // The locally stored token must equal the one the server holds for this user, which shows
        // it was sent.
        assertEquals(session.firebaseToken, backend.BackendServer.store().firebaseTokenOf("agente"))
    }

    @Test
    fun loginWithoutThePhonePermissionOpensHomeOnAndroid10AndLater() {
        // From Android 10 on the device id is ANDROID_ID, which needs no permission.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE)
        follow(login("agente", "agente123"), HomeActivity::class.java)
        assertNotNull(session.authToken)
    }

    @Test
    fun storedSessionGoesStraightToHomeAtTheNextStart() {
        follow(login("agente", "agente123"), HomeActivity::class.java)

        // The splash still goes through LoginActivity, and that screen then forwards to home on
        // its own because a session is stored.
        val login = follow(launch(SplashActivity::class.java), LoginActivity::class.java)
        follow(login, HomeActivity::class.java)
    }

    @Test
    fun emptyFieldsShowTheirErrorsAndNothingIsSent() {
        // A password of only spaces counts as empty, so both fields show their errors.
        val login = login("", "  ")
        assertEquals(app.getString(R.string.text_input_username_empty_error), error(login, R.id.textInputLayoutUsername))
        assertEquals(app.getString(R.string.text_input_password_empty_error), error(login, R.id.textInputLayoutPassword))

        val onlyUser = login("agente", "")
        // A filled username clears that field's error and leaves only the password error.
        assertNull(error(onlyUser, R.id.textInputLayoutUsername))
        assertEquals(app.getString(R.string.text_input_password_empty_error), error(onlyUser, R.id.textInputLayoutPassword))

        // Gives any wrongly started request half a second to show up before asserting that nothing
        // happened.
        waitFor(500)
        assertNull(shadowOf(login).nextStartedActivity)
        assertNull(shadowOf(onlyUser).nextStartedActivity)
        assertNull(session.authToken)
        assertNull(backend.BackendServer.store().firebaseTokenOf("agente"))
    }

    @Test
    fun refusedLoginsShowTheirMessageAndKeepNoSession() {
        val refusals = listOf(
            Triple("agente", "mala", "Credenciales Inválidas"),
            Triple("inactivo", "inactivo123", "Su usuario se encuentra inactivo, por favor contacte al centro de control"),
            Triple("singrua", "grua123", "Usted no posee una grua asignada, por favor contacte al centro de control"),
            Triple("gruainactiva", "grua123", "Usted posee una grua inactiva asignada, por favor contacte al centro de control"),
            Triple("gruavencida", "grua123", "La grúa asignada presenta documentación vencida, por favor contacte al centro de control"),
            Triple("sinpatio", "patio123", "Usted no posee un patio asignado, por favor contacte al centro de control"))
        // The user name is the assertion message, so a failure names the refused account.
        for ((user, password, message) in refusals) {
            val login = login(user, password)
            assertEquals(user, message, dialogMessage(login))
            // After each refusal the username field is expected to be empty.
            assertEquals("", login.findViewById<android.widget.TextView>(R.id.textInputUsername).text.toString())
            assertNull(shadowOf(login).nextStartedActivity)
            assertNull(session.authToken)
        }

        // With the GPS off nothing is sent.
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // GPS stays disabled for the rest of this test only.
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        val login = login("agente", "agente123")
        assertEquals("El GPS se encuentra apagado", dialogMessage(login))
        assertNull(session.authToken)
    }

    @Test
    fun anAppVersionOtherThanTheServersIsRefused() {
        // Home is not opened: its calls would carry the old session's token to the new server.
        val first = login("agente", "agente123")
        // Home's start intent is seen but home is never built, so none of its calls run.
        waitUntil("home to start") { shadowOf(first).nextStartedActivity?.component?.className == HomeActivity::class.java.name }
        // The server is restarted and now requires a different app version from this build.
        restartBackendWith("appVersion" to "33")
        val update = "Usted no cuenta con la última versión instalada, por favor actualice el aplicativo de patios y grúas."

        // The stored session is checked at the next start...
        val next = launch(LoginActivity::class.java)
        assertEquals(update, dialogMessage(next))
        assertNull(shadowOf(next).nextStartedActivity)

        // ...and a new login too.
        val again = login("agente", "agente123")
        assertEquals(update, dialogMessage(again))
        assertNull(shadowOf(again).nextStartedActivity)
    }

    /**
     * Returns null when the layout shows no error.
     */
    private fun error(activity: Activity, layoutId: Int): String? =
        activity.findViewById<TextInputLayout>(layoutId).error?.toString()

    /**
     * Passes time through waitUntil rather than sleeping, with the deadline taken from the wall
     * clock.
     */
    private fun waitFor(ms: Long) {
        val end = System.currentTimeMillis() + ms
        waitUntil { System.currentTimeMillis() > end }
    }
}
