/*
 * Tests how a tow operator answers requests waiting for acceptance. openRequest reaches a request
 * through the pending list. The first test rejects a request and checks that it leaves only grua's
 * list and gets no tow plate. The second test accepts a request that grua2 already took, then
 * restarts the server with 0 expiration minutes and accepts a request opened from push extras,
 * checking the message for each case.
 */
package com.bridefen.appolomovil.towrequestpendingtoaccept

import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.agentRequestsTow
import com.bridefen.appolomovil.Jobs.pendingToAccept
import com.bridefen.appolomovil.Jobs.restartBackendWith
import com.bridefen.appolomovil.Jobs.towOperatorAccepts
import com.bridefen.appolomovil.Jobs.towPlate
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.TowRequestPendingToAcceptListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class TowRequestPendingToAcceptTest : AppTestBase() {

    /** Opens the request [plate] from the home's list of requests to accept. */
    private fun openRequest(plate: String, id: Long): TowRequestPendingToAcceptActivity {
        val list = launch(TowRequestPendingToAcceptListActivity::class.java)
        // Rows here read "Solicitud <id> - <plate>", without a state.
        clickRow(list, R.id.recyclerViewPendingRequestToAccept, "Solicitud $id - $plate")
        return follow(list, TowRequestPendingToAcceptActivity::class.java)
    }

    @Test
    fun rejectedRequestLeavesOnlyThisOperatorsList() {
        val id = agentRequestsTow("XYZ987", 4.7, -74.05, "Carrera 7 # 72-10")
        loginToHome("grua", "grua123")

        val detail = openRequest("XYZ987", id)
        click(detail, R.id.buttonRejectRequest)
        waitUntil("the screen to close") { detail.isFinishing }

        assertEquals(emptyList<Long>(), pendingToAccept("grua"))
        // grua2 still sees the request grua rejected.
        assertEquals(listOf(id), pendingToAccept("grua2"))
        // A rejected request gets no tow plate.
        assertNull(towPlate(id))
    }

    @Test
    fun acceptingATakenOrExpiredRequestShowsWhy() {
        val taken = agentRequestsTow("AAA111", 4.7, -74.05, "Calle 80 # 30-10")
        loginToHome("grua", "grua123")

        val first = openRequest("AAA111", taken)
        // grua2 accepts after grua has opened the screen but before grua presses Accept.
        towOperatorAccepts(taken, "grua2")
        click(first, R.id.buttonAcceptRequest)
        waitForDialog("Alguien ya aceptó la solicitud $taken")
        dismissDialogs()
        assertTrue(first.isFinishing)
        // grua's accept failed, so the stored plate comes from grua2's acceptance.
        assertEquals("TKL456", towPlate(taken))

        // A server whose requests wait 0 minutes for a tow: the request has expired by the time the
        // operator answers its push message.
        restartBackendWith("towRequestExpirationMinutes" to "0")
        // Clearing the token makes loginToHome log in afresh instead of carrying the old session's
        // token to the restarted server.
        SessionPreferences.sessionPreferences(app).authToken = null
        loginToHome("grua", "grua123")
        val late = agentRequestsTow("BBB222", 4.6, -74.1, "Avenida 68 # 13-40")
        // The screen is started with the same keys a TOW_REQUEST push message carries, not from
        // the list.
        val second = launch(TowRequestPendingToAcceptActivity::class.java, push("messageType" to "TOW_REQUEST",
            "towRequestId" to "$late", "address" to "Avenida 68 # 13-40", "requester" to "carlos rojas",
            "latitude" to "4.6", "longitude" to "-74.1", "immobilizationPlate" to "BBB222"))
        click(second, R.id.buttonAcceptRequest)
        waitForDialog("El tiempo de espera para la solicitud $late ya expiró")
        assertNull(towPlate(late))
        // The expired request is also gone from grua's pending list.
        assertEquals(emptyList<Long>(), pendingToAccept("grua"))
    }
}
