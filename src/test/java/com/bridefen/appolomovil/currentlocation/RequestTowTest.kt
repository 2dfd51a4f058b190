/*
 * Exercises the agent's tow request from the location screen, through the request form, to the
 * backend. openLocation logs in as agente and opens the location screen with the GPS address
 * answered. A map tap, after answerAddress queues the next address, moves the point, and Restore
 * returns it to GPS. openForm waits until the form's lists and the presenter's required-fields
 * parameter have loaded. Each test then fills the form and either reads the created request back
 * with towRequest or checks that no request was stored.
 */
package com.bridefen.appolomovil.currentlocation

import android.app.Activity
import android.location.LocationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.Spinner
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.status
import com.bridefen.appolomovil.Jobs.towRequest
import com.bridefen.appolomovil.R
import com.google.android.gms.maps.MapView
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.towrequest.TowRequestActivity
import com.bridefen.appolomovil.towrequest.TowRequestFragment
import com.bridefen.appolomovil.towrequest.TowRequestPresenter
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class RequestTowTest : AppTestBase() {

    private fun openLocation(): CurrentLocationActivity {
        val home = loginToHome("agente", "agente123")
        clickHomeButton(home, R.string.button_tow_request)
        // The address arguments answer the lookup that starts with the screen, so the calculated
        // address reads "Calle 13 # 40-20, Bogotá".
        return followWithAddress(home, CurrentLocationActivity::class.java, "Calle 13 # 40-20", "Bogotá")
    }

    private fun openForm(location: CurrentLocationActivity): TowRequestActivity {
        click(location, R.id.buttonNext)
        val form = follow(location, TowRequestActivity::class.java)
        waitUntil("the form's lists") {
            // Each list must hold more than one entry, that is something beyond its first row,
            // before a choice can be made.
            listOf(R.id.spinnerVehicleType, R.id.spinnerImmobilizationType, R.id.spinnerSubpoena)
                .all { (form.findViewById<Spinner>(it).adapter?.count ?: 0) > 1 }
        }
        // The button reads the required-fields parameter, which only its own answer sets.
        val fragment = form.supportFragmentManager.findFragmentById(R.id.contentFrame) as TowRequestFragment
        // The field is private, so it is read by reflection with access enabled; renaming it in
        // TowRequestPresenter makes getDeclaredField throw here.
        val parameter = TowRequestPresenter::class.java.getDeclaredField("mRequiredFieldsParameter")
            .apply { isAccessible = true }
        waitUntil("the required-fields parameter") { parameter.get(fragment.mPresenter) != null }
        return form
    }

    /** Taps the map view at a fraction of its size (0.5, 0.5 is its centre). */
    private fun tapMap(activity: Activity, mapViewId: Int, xFraction: Float, yFraction: Float) {
        val view = activity.findViewById<MapView>(mapViewId)
        // A map with zero size would put every tap at its top-left corner, whatever the fractions.
        assertTrue("the map is laid out", view.width > 0 && view.height > 0)
        // For example, a 400 by 600 map tapped at 0.75, 0.25 gets the down and up events at x 300,
        // y 150.
        val x = view.width * xFraction
        val y = view.height * yFraction
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event follows the down 50 ms later at the same point, so the pair reads as a tap
        // and not as a drag or long press.
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test
    fun agentRequestsTowAtTappedPointAndSeesItsNumberAtHome() {
        val location = openLocation()
        val map = map(location, R.id.mapView)
        // Before any tap, the single marker sits at the GPS fix.
        assertEquals(listOf(LatLng(4.6097, -74.0817)), map.markers.map { it.position })

        // Queued before the tap, so the lookup for the tapped point returns this address.
        answerAddress(location, "Carrera 7 # 32-16", "Bogotá")
        tapMap(location, R.id.mapView, 0.75f, 0.25f)
        waitUntil("the tapped point's address") { textOf(location, R.id.textViewCalculatedLocation) == "Carrera 7 # 32-16, Bogotá" }
        val tapped = map.markers.single().position
        // The tap moved the marker off the GPS point, and the camera followed it.
        assertNotEquals(LatLng(4.6097, -74.0817), tapped)
        assertEquals(tapped, map.cameraTarget)

        val form = openForm(location)
        assertTrue(textOf(form, R.id.textViewAddress).endsWith("Carrera 7 # 32-16, Bogotá"))
        choose(form, R.id.spinnerVehicleType, "Automovil")
        type(form, R.id.editTextPlate, "abc123")
        choose(form, R.id.spinnerImmobilizationType, "Abandono")
        type(form, R.id.editTextComment, "Parqueado en zona prohibida")
        click(form, R.id.buttonRequestTow)

        follow(form, HomeActivity::class.java)
        waitForDialog("Su número de solicitud es 00001")
        assertEquals(1, backend.BackendServer.store().towRequestCount())
        val created = towRequest(1)
        // Compared in lower case, so the test holds whatever case the app sends the plate in.
        assertEquals("abc123", created.get("immobilizationPlate").asString.lowercase())
        assertEquals("Carrera 7 # 32-16, Bogotá", created.get("manualAddress").asString)
        // The manual coordinates are the tapped marker's position to within 1e-9 degrees.
        assertEquals(tapped.latitude, created.get("manualLatitude").asDouble, 1e-9)
        assertEquals(tapped.longitude, created.get("manualLongitude").asDouble, 1e-9)
        assertEquals("Parqueado en zona prohibida", created.get("comments").asString)
        assertEquals(3, status(1)) // waiting for a tow to accept it
    }

    @Test
    fun formKeepsTheRequestUntilItsRequiredFieldsAreRight() {
        val location = openLocation()
        val form = openForm(location)
        val required = app.getString(R.string.validate_form)

        choose(form, R.id.spinnerVehicleType, "Camion")
        choose(form, R.id.spinnerImmobilizationType, "Abandono")
        click(form, R.id.buttonRequestTow)
        waitForDialog(required) // no plate
        dismissDialogs()

        // An underscore gets its own message instead of the generic required-fields one.
        type(form, R.id.editTextPlate, "SXT_45")
        click(form, R.id.buttonRequestTow)
        waitForDialog("La placa no debe llevar el caracter _")
        dismissDialogs()

        type(form, R.id.editTextPlate, "SXT145")
        click(form, R.id.buttonRequestTow)
        waitForDialog(required) // a truck needs its tons
        dismissDialogs()
        // None of the three refused attempts reached the backend.
        assertEquals(0, backend.BackendServer.store().towRequestCount())

        // With the tons filled in, the same form goes through. Without a map tap, the request
        // carries the GPS address and point.
        type(form, R.id.editTextTons, "12")
        click(form, R.id.buttonRequestTow)
        follow(form, HomeActivity::class.java)
        waitForDialog("Su número de solicitud es 00001")
        val created = towRequest(1)
        assertEquals(12, created.get("tons").asInt)
        assertEquals("Calle 13 # 40-20, Bogotá", created.get("requestGpsAddress").asString)
        assertEquals(4.6097, created.get("gpsLatitude").asDouble, 1e-9)
    }

    @Test
    fun formKeepsTheRequestWhileTheVehicleTypeIsThePlaceholder() {
        val form = openForm(openLocation())
        // Everything else is valid, so the only reason for the refusal is the vehicle type still
        // on its first entry.
        type(form, R.id.editTextPlate, "ABC123")
        choose(form, R.id.spinnerImmobilizationType, "Abandono")
        type(form, R.id.editTextTons, "3") // the placeholder shows the tons field
        click(form, R.id.buttonRequestTow)
        waitForDialog(app.getString(R.string.validate_form))
        assertFalse(form.isFinishing)
        assertEquals(0, backend.BackendServer.store().towRequestCount())
    }

    @Test
    fun formAsksForWholeTonsOnlyWhileItShowsTheTonsField() {
        val form = openForm(openLocation())
        choose(form, R.id.spinnerVehicleType, "Camion")
        type(form, R.id.editTextPlate, "ABC123")
        choose(form, R.id.spinnerImmobilizationType, "Abandono")
        // A fractional tonnage is refused while the field is shown.
        type(form, R.id.editTextTons, "2.5")
        click(form, R.id.buttonRequestTow)
        waitForDialog(app.getString(R.string.validate_form))
        dismissDialogs()
        assertEquals(0, backend.BackendServer.store().towRequestCount())

        choose(form, R.id.spinnerVehicleType, "Automovil") // hides the tons field; its text stays
        click(form, R.id.buttonRequestTow)
        follow(form, HomeActivity::class.java)
        waitForDialog("Su número de solicitud es 00001")
        // A missing key and an explicit JSON null both pass, since takeUnless turns a JsonNull
        // into null.
        assertEquals(null, towRequest(1)["tons"]?.takeUnless { it.isJsonNull })
    }

    @Test
    fun restoreAfterATapRequestsTowAtTheGpsPoint() {
        val location = openLocation()
        // The address for the tapped point is queued first, then the GPS address for the lookup
        // that Restore triggers.
        answerAddress(location, "Carrera 7 # 32-16", "Bogotá")
        tapMap(location, R.id.mapView, 0.75f, 0.25f)
        waitUntil("the tapped point's address") { textOf(location, R.id.textViewCalculatedLocation) == "Carrera 7 # 32-16, Bogotá" }
        answerAddress(location, "Calle 13 # 40-20", "Bogotá")
        click(location, R.id.buttonRestore)
        waitUntil("the GPS address again") { textOf(location, R.id.textViewCalculatedLocation) == "Calle 13 # 40-20, Bogotá" }

        val form = openForm(location)
        choose(form, R.id.spinnerVehicleType, "Automovil")
        type(form, R.id.editTextPlate, "ABC123")
        choose(form, R.id.spinnerImmobilizationType, "Abandono")
        click(form, R.id.buttonRequestTow)
        follow(form, HomeActivity::class.java)
        waitForDialog("Su número de solicitud es 00001")
        val created = towRequest(1)
        assertEquals("Calle 13 # 40-20, Bogotá", created["requestGpsAddress"].asString)
        assertEquals(4.6097, created["gpsLatitude"].asDouble, 1e-9)
        assertEquals(-74.0817, created["gpsLongitude"].asDouble, 1e-9)
        // After Restore the request carries only GPS fields, and the manual address is absent or
        // null.
        assertEquals(null, created["manualAddress"]?.takeUnless { it.isJsonNull })
    }

    @Test
    fun comparendoRequestWithoutATapCarriesItsSubpoenaToTheLotNearItsGpsPoint() {
        // Set before the screens open, so the GPS fix is this point and no tap moves it.
        setLocation(4.5712, -74.1295) // beside Patio Sur
        val form = openForm(openLocation())
        val number = form.findViewById<View>(R.id.editTextSubpoenaNum)
        val code = form.findViewById<View>(R.id.spinnerSubpoena)
        // The subpoena fields start hidden and appear only once COMPARENDO is chosen.
        assertTrue(!number.isShown && !code.isShown)
        choose(form, R.id.spinnerVehicleType, "Automovil")
        type(form, R.id.editTextPlate, "CMP456")
        choose(form, R.id.spinnerImmobilizationType, "COMPARENDO")
        waitUntil("the subpoena fields") { number.isShown && code.isShown }
        choose(form, R.id.spinnerSubpoena, "C35")
        type(form, R.id.editTextSubpoenaNum, "123456")
        click(form, R.id.buttonRequestTow)

        follow(form, HomeActivity::class.java)
        waitForDialog("Su número de solicitud es 00001")
        val created = towRequest(1)
        assertEquals("C35", created["subpoena"].asJsonObject["codigo"].asString)
        assertEquals("123456", created["subpoenaNum"].asString)
        // The request is bound to Patio Sur, the lot beside the set point.
        assertEquals("Patio Sur", created["parking"].asJsonObject["name"].asString)
    }

    @Test
    fun withTheGpsOffTheLocationScreenStaysOpenAndSaysSo() {
        val home = loginToHome("agente", "agente123")
        // The GPS provider is switched off before the tow-request button is pressed, so the
        // location screen opens already without GPS.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        clickHomeButton(home, R.string.button_tow_request)
        val location = follow(home, CurrentLocationActivity::class.java)
        waitForDialog(app.getString(R.string.gps_not_enabled_exception))
        dismissDialogs()
        // Dismissing the dialog must not close the screen, which then shows the GPS-disabled
        // notice.
        assertFalse("the screen closed", location.isFinishing)
        waitUntil("the GPS-disabled notice") { location.findViewById<View>(R.id.textViewGpsDisabled).isShown }
    }
}
