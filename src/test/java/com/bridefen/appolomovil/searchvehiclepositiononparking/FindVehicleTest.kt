package com.bridefen.appolomovil.searchvehiclepositiononparking

import android.view.View
import android.widget.TextView
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.device.JobTestBase
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.searchvehiclepositiononparkingmap.SearchVehiclePositionOnParkingMapActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class FindVehicleTest : JobTestBase() {

    private fun search(home: HomeActivity, plate: String) {
        val dialog = home.supportFragmentManager.findFragmentByTag(SearchVehiclePositionOnParkingDialogFragment.TAG)!!.requireView()
        dialog.findViewById<TextView>(R.id.editTextPlate).text = plate
        dialog.findViewById<View>(R.id.buttonAccept).performClick()
    }

    private fun openSearchDialog(): HomeActivity {
        val home = loginToHome("patio", "patio123")
        clickHomeButton(home, R.string.button_search_vehicle_in_parking)
        waitUntil("the search dialog") { home.supportFragmentManager.findFragmentByTag(SearchVehiclePositionOnParkingDialogFragment.TAG)?.view != null }
        return home
    }

    private fun placed(plate: String, latitude: Double, longitude: Double): Long {
        val id = agentRequestsTow(plate, 4.75, -74.04)
        towCarriesToParking(id)
        parkingChecksIn(id)
        call("POST", "api/vehicleImmobilization/savePosition.json?vehicleImmobilizationId=$id&latitude=$latitude&longitude=$longitude",
            api("patio", "patio123"))
        return id
    }

    @Test
    fun parkingOperatorFindsTheSavedPositionOnTheMap() {
        placed("FND777", 4.7552, -74.0449)
        val home = openSearchDialog()
        search(home, "FND777")

        val screen = followWithAddress(home, SearchVehiclePositionOnParkingMapActivity::class.java, "Patio Norte, Bloque B", "Bogotá")
        waitUntil("the address") { textOf(screen, R.id.textViewCalculatedLocation) == "Patio Norte, Bloque B, Bogotá" }
        val map = map(screen, R.id.mapView)
        assertEquals(listOf(LatLng(4.7552, -74.0449)), map.markers.map { it.position })
        assertEquals(LatLng(4.7552, -74.0449), map.cameraTarget)
    }

    @Test
    fun searchSaysWhenThePositionIsUnknownOrTheVehicleIsElsewhere() {
        val id = agentRequestsTow("NOP808", 4.75, -74.04)
        towCarriesToParking(id)
        parkingChecksIn(id)
        val south = agentRequestsTow("SUR303", 4.57, -74.13)
        towCarriesToParking(south)
        parkingChecksIn(south, "patio2")
        call("POST", "api/vehicleImmobilization/savePosition.json?vehicleImmobilizationId=$south&latitude=4.5701&longitude=-74.1302",
            api("patio2", "patio123"))
        val home = openSearchDialog()

        search(home, "NOP808")
        waitForDialog("No se ha registrado la posición del vehículo")
        dismissDialogs()
        search(home, "SUR303")
        waitForDialog("El vehículo de placas SUR303 se encuentra en Patio Sur")
    }
}
