package com.bridefen.appolomovil.vehiclepositiononparking

import android.view.View
import android.widget.TextView
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.device.JobTestBase
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.vehiclepositiononparkingmap.VehiclePositionOnParkingMapActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class PlaceVehicleTest : JobTestBase() {

    /** Opens the plate dialog from home and looks the plate up. */
    private fun lookUp(home: HomeActivity, plate: String) {
        val dialog = home.supportFragmentManager.findFragmentByTag(VehiclePositionOnParkingDialogFragment.TAG)!!.requireView()
        dialog.findViewById<TextView>(R.id.editTextPlate).text = plate
        dialog.findViewById<View>(R.id.buttonAccept).performClick()
    }

    private fun openPlateDialog(): HomeActivity {
        val home = loginToHome("patio", "patio123")
        clickHomeButton(home, R.string.my_button_put_vehicle_in_parking)
        waitUntil("the plate dialog") { home.supportFragmentManager.findFragmentByTag(VehiclePositionOnParkingDialogFragment.TAG)?.view != null }
        return home
    }

    @Test
    fun parkingOperatorPlacesVehicleAndTheServerKeepsItsPosition() {
        val id = agentRequestsTow("PLC100", 4.75, -74.04)
        towCarriesToParking(id)
        parkingChecksIn(id)
        setLocation(4.7551, -74.0452)

        val home = openPlateDialog()
        lookUp(home, "PLC100")
        val screen = followWithAddress(home, VehiclePositionOnParkingMapActivity::class.java, "Patio Norte, Calle 170", "Bogotá")
        waitUntil("the address") { textOf(screen, R.id.textViewCalculatedLocation) == "Patio Norte, Calle 170, Bogotá" }
        assertEquals(listOf(LatLng(4.7551, -74.0452)), map(screen, R.id.mapView).markers.map { it.position })
        click(screen, R.id.buttonNext)

        follow(screen, HomeActivity::class.java)
        waitForDialog("La posición del vehículo ha sido guardada")
        val saved = serverTowRequest(id).getAsJsonObject("vehicleImmobilization")
        assertEquals(4.7551, saved.get("gpsLatitude").asDouble, 1e-9)
        assertEquals(-74.0452, saved.get("gpsLongitude").asDouble, 1e-9)
    }

    @Test
    fun plateLookupSaysWhyTheVehicleCannotBePlaced() {
        val south = agentRequestsTow("SUR303", 4.57, -74.13)
        towCarriesToParking(south)
        parkingChecksIn(south, "patio2")
        val notCheckedIn = agentRequestsTow("NCI404", 4.75, -74.04)
        towCarriesToParking(notCheckedIn)
        val home = openPlateDialog()

        lookUp(home, "")
        waitForDialog("Ingresa una placa válida")
        dismissDialogs()
        lookUp(home, "ZZZ999")
        waitForDialog("El vehículo no está inmovilizado")
        dismissDialogs()
        lookUp(home, "NCI404")
        waitForDialog("No se ha realizado el registro del inventario de entrada")
        dismissDialogs()
        lookUp(home, "SUR303")
        waitForDialog("El vehículo de placas SUR303 se encuentra en Patio Sur")
        assertNull(shadowOf(home).nextStartedActivity) // no map screen for any of them
    }
}
