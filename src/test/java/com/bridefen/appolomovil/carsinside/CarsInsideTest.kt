/*
 * Checks that a tow operator's list of cars carried to a lot holds only his own: one request is
 * carried by grua and another by grua2, and grua's screen shows a single row.
 */
package com.bridefen.appolomovil.carsinside

import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.agentRequestsTow
import com.bridefen.appolomovil.Jobs.towCarriesToParking
import com.bridefen.appolomovil.R
import org.junit.Assert.assertEquals
import org.junit.Test

class CarsInsideTest : AppTestBase() {

    @Test
    fun operatorSeesTheCarsOnHisTowWithParkingAndAgent() {
        val mine = agentRequestsTow("ABC123", 4.74, -74.05)
        towCarriesToParking(mine)
        towCarriesToParking(agentRequestsTow("DEF456", 4.58, -74.12), "grua2")
        val home = loginToHome("grua", "grua123")

        val cars = openFromHome(home, R.string.button_my_pending_cars, CarsInsideActivity::class.java)
        // The row joins the request id and plate, the assigned lot and the agent's code and name.
        assertEquals(listOf("Solicitud $mine - ABC123 | Patio Asignado: Patio Norte | Agente: PL-0456 - carlos rojas"),
            rows(cars, R.id.recyclerViewCarsInside))
    }
}
