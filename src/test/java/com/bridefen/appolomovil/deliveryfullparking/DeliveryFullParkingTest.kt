package com.bridefen.appolomovil.deliveryfullparking

import backend.TowOperatorFixtures as fx
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.deliveryfullparkinglist.DeliveryListActivity
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.TowOperatorTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class DeliveryFullParkingTest : TowOperatorTestBase() {

    /** A request near Patio Norte, accepted by grua and on its way there. */
    private fun carried(plate: String): Long =
        fx.askForTow("agente", plate, 4.74, -74.05, "Autopista Norte # 150-20").also {
            fx.accept(it, "grua")
            fx.carry(it)
        }

    @Test
    fun operatorReportsFullParkingAndTheRequestGoesToAnother() {
        val id = carried("ABC123")
        val home = loginToHome("grua", "grua123")

        val list = openFromHome(home, R.string.button_report_full_parking, DeliveryListActivity::class.java)
        assertEquals(listOf("Solicitud $id - ABC123"), rows(list, R.id.recyclerViewVehicleDelivery))
        clickRow(list, R.id.recyclerViewVehicleDelivery, "Solicitud $id - ABC123")

        val report = follow(list, DeliveryFullParkingActivity::class.java)
        assertEquals("Solicitud $id", text(report, R.id.textViewTowRequestId))
        assertTrue(text(report, R.id.textViewReport).contains("reportar los patios Patio Norte sin cupo"))
        click(report, R.id.buttonAcceptReportParking)

        val listAgain = follow(report, DeliveryListActivity::class.java)
        assertTrue(report.isFinishing)
        dialogShowing("Parqueadero reasignado exitósamente")
        assertEquals("Patio Sur", fx.parkingName(id))
        assertEquals(listOf("Solicitud $id - ABC123"), rows(listAgain, R.id.recyclerViewVehicleDelivery))
    }

    @Test
    fun cancellingTheReportKeepsTheParking() {
        val id = carried("ABC123")
        loginToHome("grua", "grua123")

        val list = launch(DeliveryListActivity::class.java)
        clickRow(list, R.id.recyclerViewVehicleDelivery, "Solicitud $id - ABC123")
        val report = follow(list, DeliveryFullParkingActivity::class.java)
        click(report, R.id.buttonCancelReportParking)
        assertTrue(report.isFinishing)
        assertEquals("Patio Norte", fx.parkingName(id))
    }
}
