package com.bridefen.appolomovil.carsinside

import backend.TowOperatorFixtures as fx
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.TowOperatorTestBase
import org.junit.Assert.assertEquals
import org.junit.Test

class CarsInsideTest : TowOperatorTestBase() {

    @Test
    fun operatorSeesTheCarsOnHisTowWithParkingAndAgent() {
        val mine = fx.askForTow("agente", "ABC123", 4.74, -74.05, "Autopista Norte # 150-20")
        val other = fx.askForTow("agente", "DEF456", 4.58, -74.12, "Avenida Boyacá # 6-50")
        fx.accept(mine, "grua")
        fx.accept(other, "grua2")
        fx.carry(mine)
        fx.carry(other)
        val home = loginToHome("grua", "grua123")

        val cars = openFromHome(home, R.string.button_my_pending_cars, CarsInsideActivity::class.java)
        assertEquals(listOf("Solicitud $mine - ABC123 | Patio Asignado: Patio Norte | Agente: PL-0456 - carlos rojas"),
            rows(cars, R.id.recyclerViewCarsInside))
    }
}
