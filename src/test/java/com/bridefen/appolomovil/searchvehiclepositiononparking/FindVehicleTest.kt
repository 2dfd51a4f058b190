/*
 * Tests finding where a vehicle sits in a parking lot. placed() checks a vehicle in and saves its
 * coordinates through the API as the lot's operator. Each test then submits a plate in the search
 * dialog opened from home. A saved position in the operator's own lot opens the map screen with
 * its marker. An unknown position or a vehicle in another lot yields a message dialog instead.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparking

import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.api
import com.bridefen.appolomovil.Jobs.checkedIn
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.searchvehiclepositiononparkingmap.SearchVehiclePositionOnParkingMapActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FindVehicleTest : AppTestBase() {

    private fun openSearchDialog(home: HomeActivity) =
        openDialogFromHome(home, R.string.button_search_vehicle_in_parking, SearchVehiclePositionOnParkingDialogFragment.TAG)

    /** A vehicle checked in at the lot of [parkingId], its place there saved by the lot's operator [user]. */
    private fun placed(plate: String, latitude: Double, longitude: Double, parkingId: Int = 1, user: String = "patio") {
        // checkedIn returns the immobilization id that the position call needs.
        val id = checkedIn(plate, parkingId)
        api(user, "POST", "api/vehicleImmobilization/savePosition.json?vehicleImmobilizationId=$id&latitude=$latitude&longitude=$longitude")
    }

    @Test
    fun parkingOperatorFindsTheSavedPositionOnTheMap() {
        placed("FND777", 4.7552, -74.0449)
        val home = loginToHome("patio", "patio123")
        submitPlate(openSearchDialog(home), "FND777")

        val screen = followWithAddress(home, SearchVehiclePositionOnParkingMapActivity::class.java, "Patio Norte, Bloque B", "Bogotá")
        val map = map(screen, R.id.mapView)
        // Exactly one marker is expected, placed at the saved point, and the camera is centred on
        // it.
        assertEquals(listOf(LatLng(4.7552, -74.0449)), map.markers.map { it.position })
        assertEquals(LatLng(4.7552, -74.0449), map.cameraTarget)

        // Next returns to home and finishes the map screen.
        click(screen, R.id.buttonNext)
        follow(screen, HomeActivity::class.java)
        assertTrue(screen.isFinishing)
    }

    @Test
    fun searchSaysWhenThePositionIsUnknownOrTheVehicleIsElsewhere() {
        // NOP808 is checked in but never given a position.
        checkedIn("NOP808")
        // SUR303 is placed in lot 2 by patio2, while the search below runs as patio, whose lot is
        // 1 by default.
        placed("SUR303", 4.5701, -74.1302, 2, "patio2")
        val dialog = openSearchDialog(loginToHome("patio", "patio123"))

        submitPlate(dialog, "NOP808")
        waitForDialog("No se ha registrado la posición del vehículo")
        dismissDialogs()
        submitPlate(dialog, "SUR303")
        waitForDialog("El vehículo de placas SUR303 se encuentra en Patio Sur")
    }
}
