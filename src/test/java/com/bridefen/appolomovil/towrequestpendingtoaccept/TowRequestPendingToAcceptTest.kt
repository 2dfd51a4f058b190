package com.bridefen.appolomovil.towrequestpendingtoaccept

import backend.TowOperatorFixtures as fx
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.TowOperatorTestBase
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.TowRequestPendingToAcceptListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TowRequestPendingToAcceptTest : TowOperatorTestBase() {

    /** Opens the request [plate] from the home's list of requests to accept. */
    private fun openRequest(plate: String, id: Long): TowRequestPendingToAcceptActivity {
        val list = launch(TowRequestPendingToAcceptListActivity::class.java)
        clickRow(list, R.id.recyclerViewPendingRequestToAccept, "Solicitud $id - $plate")
        return follow(list, TowRequestPendingToAcceptActivity::class.java)
    }

    @Test
    fun rejectedRequestLeavesOnlyThisOperatorsList() {
        val id = fx.askForTow("agente", "XYZ987", 4.7, -74.05, "Carrera 7 # 72-10")
        loginToHome("grua", "grua123")

        val detail = openRequest("XYZ987", id)
        click(detail, R.id.buttonRejectRequest)
        waitUntil("the screen to close") { detail.isFinishing }

        assertEquals(emptyList<Long>(), fx.pendingToAccept("grua"))
        assertEquals(listOf(id), fx.pendingToAccept("grua2"))
        assertNull(fx.towPlate(id))
    }

    @Test
    fun acceptingATakenOrExpiredRequestShowsWhy() {
        val taken = fx.askForTow("agente", "AAA111", 4.7, -74.05, "Calle 80 # 30-10")
        val late = fx.askForTow("agente", "BBB222", 4.6, -74.1, "Avenida 68 # 13-40")
        loginToHome("grua", "grua123")

        val first = openRequest("AAA111", taken)
        fx.accept(taken, "grua2")
        click(first, R.id.buttonAcceptRequest)
        close(dialogShowing("Alguien ya aceptó la solicitud $taken"))
        assertTrue(first.isFinishing)
        assertEquals("TKL456", fx.towPlate(taken))

        val second = openRequest("BBB222", late)
        fx.expire(late)
        click(second, R.id.buttonAcceptRequest)
        dialogShowing("El tiempo de espera para la solicitud $late ya expiró")
        assertNull(fx.towPlate(late))
        assertEquals(emptyList<Long>(), fx.pendingToAccept("grua"))
    }
}
