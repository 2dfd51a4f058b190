/*
 * Has a parking-lot operator receive a towed vehicle. Three requests are carried toward lots, and
 * patio's list shows only the two bound for Patio Norte. Accepting one returns to the list without
 * it and updates its backend status.
 */
package com.bridefen.appolomovil.deliveryacceptlist

import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.agentRequestsTow
import com.bridefen.appolomovil.Jobs.status
import com.bridefen.appolomovil.Jobs.towCarriesToParking
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.deliveryaccept.DeliveryAcceptActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ReceiveVehicleTest : AppTestBase() {

    @Test
    fun parkingOperatorReceivesVehicleAndItLeavesTheList() {
        val first = agentRequestsTow("RCV101", 4.75, -74.04)
        val second = agentRequestsTow("RCV202", 4.76, -74.05)
        val elsewhere = agentRequestsTow("SUR303", 4.57, -74.13) // bound for Patio Sur
        listOf(first, second, elsewhere).forEach { towCarriesToParking(it) }

        val home = loginToHome("patio", "patio123")
        val list = openFromHome(home, R.string.button_receiving_vehicle, DeliveryAcceptListActivity::class.java)
        // The request bound for Patio Sur is left out of this operator's list.
        assertEquals(listOf("Solicitud $first - RCV101", "Solicitud $second - RCV202"),
            rows(list, R.id.recyclerViewVehicleDelivery, 2))

        clickRow(list, R.id.recyclerViewVehicleDelivery, "Solicitud $first - RCV101")
        // Tapping a row opens the acceptance screen, whose text names the plate and the lot.
        val accept = follow(list, DeliveryAcceptActivity::class.java)
        val confirmation = textOf(accept, R.id.textViewDelivery)
        assertTrue(confirmation, "placas RCV101 en los patios Patio Norte" in confirmation)
        click(accept, R.id.buttonAcceptDelivery)

        val back = follow(accept, DeliveryAcceptListActivity::class.java)
        waitForDialog("Vehículo entregado exitósamente")
        // Only the received request leaves the list and changes status; the second one keeps
        // status 5.
        assertEquals(listOf("Solicitud $second - RCV202"), rows(back, R.id.recyclerViewVehicleDelivery, 1))
        assertEquals(6, status(first)) // delivered
        assertEquals(5, status(second))
    }
}
