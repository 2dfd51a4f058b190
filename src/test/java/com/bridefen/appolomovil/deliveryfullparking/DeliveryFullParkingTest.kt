/*
 * Covers the tow operator's full-parking report. A request near Patio Norte is carried there, and
 * grua opens it from the delivery list. Accepting the report moves the request to Patio Sur, while
 * cancelling leaves it at Patio Norte. parkingName reads the lot back from the backend, so each
 * test checks the stored request and not just the screen.
 */
package com.bridefen.appolomovil.deliveryfullparking

import android.view.View
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.agentRequestsTow
import com.bridefen.appolomovil.Jobs.towCarriesToParking
import com.bridefen.appolomovil.Jobs.towRequest
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.deliveryfullparkinglist.DeliveryListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DeliveryFullParkingTest : AppTestBase() {

    /** A request near Patio Norte, accepted by grua and on its way there. */
    private fun carried(plate: String): Long = agentRequestsTow(plate, 4.74, -74.05).also { towCarriesToParking(it) }

    /**
     * Reads the request's current lot name from the backend.
     */
    private fun parkingName(id: Long) = towRequest(id)["parking"].asJsonObject["name"].asString

    @Test
    fun operatorReportsFullParkingAndTheRequestGoesToAnother() {
        val id = carried("ABC123")
        val home = loginToHome("grua", "grua123")

        val list = openFromHome(home, R.string.button_report_full_parking, DeliveryListActivity::class.java)
        assertEquals(listOf("Solicitud $id - ABC123"), rows(list, R.id.recyclerViewVehicleDelivery))
        clickRow(list, R.id.recyclerViewVehicleDelivery, "Solicitud $id - ABC123")

        val report = follow(list, DeliveryFullParkingActivity::class.java)
        assertEquals("Solicitud $id", textOf(report, R.id.textViewTowRequestId))
        assertTrue(textOf(report, R.id.textViewReport).contains("reportar los patios Patio Norte sin cupo"))
        click(report, R.id.buttonAcceptReportParking)

        val listAgain = follow(report, DeliveryListActivity::class.java)
        // The report screen closes itself as the list starts again.
        assertTrue(report.isFinishing)
        waitForDialog("Parqueadero reasignado exitósamente")
        assertEquals("Patio Sur", parkingName(id))
        // The request stays in the operator's list, now with its new lot.
        assertEquals(listOf("Solicitud $id - ABC123"), rows(listAgain, R.id.recyclerViewVehicleDelivery))
    }

    @Test
    fun aDoubleTapOnAcceptSendsOneReport() {
        val id = carried("ABC123")
        loginToHome("grua", "grua123")

        // launch opens the list directly, skipping the home button used in the first test.
        val list = launch(DeliveryListActivity::class.java)
        clickRow(list, R.id.recyclerViewVehicleDelivery, "Solicitud $id - ABC123")
        val report = follow(list, DeliveryFullParkingActivity::class.java)
        // Two clicks before any answer arrives simulate a double tap.
        report.findViewById<View>(R.id.buttonAcceptReportParking).performClick()
        report.findViewById<View>(R.id.buttonAcceptReportParking).performClick()

        follow(report, DeliveryListActivity::class.java)
        // A second report would name the old lot and be refused with a warning.
        val end = System.currentTimeMillis() + 1000
        // Waits a fixed second of wall-clock time, so that a second answer, if one were sent, has
        // time to show its dialog.
        waitUntil { System.currentTimeMillis() > end }
        assertTrue(dialogTexts().toString(), dialogTexts().none { "Advertencia" in it })
        // The single report took effect and moved the lot to Patio Sur.
        assertEquals("Patio Sur", parkingName(id))
    }

    @Test
    fun cancellingTheReportKeepsTheParking() {
        val id = carried("ABC123")
        loginToHome("grua", "grua123")

        val list = launch(DeliveryListActivity::class.java)
        clickRow(list, R.id.recyclerViewVehicleDelivery, "Solicitud $id - ABC123")
        val report = follow(list, DeliveryFullParkingActivity::class.java)
        click(report, R.id.buttonCancelReportParking)
        // Cancelling closes the report screen, and the stored lot stays Patio Norte.
        assertTrue(report.isFinishing)
        assertEquals("Patio Norte", parkingName(id))
    }
}
