/*
 * Checks how the parking operator places a towed vehicle: the plate dialog on home either opens
 * the map screen, whose Next button saves the device's position in the request's
 * vehicleImmobilization, or shows why the plate is refused. A third case turns the GPS off and
 * expects the screen to stay open, with Next doing nothing.
 */
package com.bridefen.appolomovil.vehiclepositiononparking

import android.location.LocationManager
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.agentRequestsTow
import com.bridefen.appolomovil.Jobs.checkedIn
import com.bridefen.appolomovil.Jobs.towCarriesToParking
import com.bridefen.appolomovil.Jobs.towRequest
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.vehiclepositiononparkingmap.VehiclePositionOnParkingMapActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlaceVehicleTest : AppTestBase() {

    private fun openPlateDialog(home: HomeActivity) =
        openDialogFromHome(home, R.string.my_button_put_vehicle_in_parking, VehiclePositionOnParkingDialogFragment.TAG)

    @Test
    fun parkingOperatorPlacesVehicleAndTheServerKeepsItsPosition() {
        val id = checkedIn("PLC100")
        // The device position set before the flow is what the map marks and what Next saves.
        setLocation(4.7551, -74.0452)

        val home = loginToHome("patio", "patio123")
        submitPlate(openPlateDialog(home), "PLC100")
        val screen = followWithAddress(home, VehiclePositionOnParkingMapActivity::class.java, "Patio Norte, Calle 170", "Bogotá")
        assertEquals(listOf(LatLng(4.7551, -74.0452)), map(screen, R.id.mapView).markers.map { it.position })
        click(screen, R.id.buttonNext)

        follow(screen, HomeActivity::class.java)
        waitForDialog("La posición del vehículo ha sido guardada")
        val saved = towRequest(id).getAsJsonObject("vehicleImmobilization")
        // The saved coordinates must match the device position to within 1e-9 degrees.
        assertEquals(4.7551, saved.get("gpsLatitude").asDouble, 1e-9)
        assertEquals(-74.0452, saved.get("gpsLongitude").asDouble, 1e-9)
    }

    @Test
    fun plateLookupSaysWhyTheVehicleCannotBePlaced() {
        checkedIn("SUR303", 2)
        // NCI404 is towed to parking but never checked in, which must give the missing entry
        // inventory message, while SUR303 is expected to be reported at Patio Sur.
        val notCheckedIn = agentRequestsTow("NCI404", 4.75, -74.04)
        towCarriesToParking(notCheckedIn)
        val home = loginToHome("patio", "patio123")
        val dialog = openPlateDialog(home)

        // The same dialog takes each plate in turn, and each refusal is dismissed before the next
        // plate: an empty plate, an unknown one, one without entry inventory and one in another
        // parking.
        submitPlate(dialog, "")
        waitForDialog("Ingresa una placa válida")
        dismissDialogs()
        submitPlate(dialog, "ZZZ999")
        waitForDialog("El vehículo no está inmovilizado")
        dismissDialogs()
        submitPlate(dialog, "NCI404")
        waitForDialog("No se ha realizado el registro del inventario de entrada")
        dismissDialogs()
        submitPlate(dialog, "SUR303")
        waitForDialog("El vehículo de placas SUR303 se encuentra en Patio Sur")
        assertNull(shadowOf(home).nextStartedActivity) // no map screen for any of them
    }

    @Test
    fun withTheGpsOffTheScreenStaysOpenAndNextDoesNothing() {
        checkedIn("GPS100")
        val home = loginToHome("patio", "patio123")
        // With the GPS provider disabled before the plate is submitted, the map screen still opens
        // but has no position, and it shows the GPS error.
        shadowOf(app.getSystemService(LocationManager::class.java)).setProviderEnabled(LocationManager.GPS_PROVIDER, false)
        submitPlate(openPlateDialog(home), "GPS100")
        val screen = follow(home, VehiclePositionOnParkingMapActivity::class.java)
        waitForDialog(app.getString(R.string.gps_not_enabled_exception))
        dismissDialogs()
        assertFalse("the screen closed", screen.isFinishing) // the user may turn the GPS on and restore

        click(screen, R.id.buttonNext) // no position to save
        assertNull(shadowOf(screen).nextStartedActivity)
        assertFalse("the screen closed", screen.isFinishing)
    }
}
