/*
 * Runs an agent's tow request through the operator's screens: Jobs seeds the request, the tow
 * operator logs in, picks it from the pending-to-accept list, reads its detail, opens the
 * destination map and accepts it. The backend is then read back through Jobs, and a fresh launch
 * of the list must show nothing left.
 */
package com.bridefen.appolomovil.towrequestpendingtoacceptlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.agentRequestsTow
import com.bridefen.appolomovil.Jobs.pendingToAccept
import com.bridefen.appolomovil.Jobs.towPlate
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.mapdestination.MapDestinationActivity
import com.bridefen.appolomovil.towrequestpendingtoaccept.TowRequestPendingToAcceptActivity
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class TowRequestPendingToAcceptListTest : AppTestBase() {

    @Test
    fun operatorSeesAgentsRequestChecksDestinationAndAcceptsIt() {
        val id = agentRequestsTow("abc123", 4.6512, -74.0601, "Calle 100 # 15-20")

        val home = loginToHome("grua", "grua123")
        val list = openFromHome(home, R.string.button_my_request_to_accept, TowRequestPendingToAcceptListActivity::class.java)
        // The seeded plate abc123 shows as ABC123 in the row, so with an id of 7 the only row
        // reads Solicitud 7 - ABC123.
        assertEquals(listOf("Solicitud $id - ABC123"), rows(list, R.id.recyclerViewPendingRequestToAccept))
        clickRow(list, R.id.recyclerViewPendingRequestToAccept, "Solicitud $id - ABC123")

        val detail = follow(list, TowRequestPendingToAcceptActivity::class.java)
        assertEquals("Solicitud $id - PLACA ABC123", textOf(detail, R.id.textViewTowRequestId))
        assertEquals("carlos rojas - PL-0456", textOf(detail, R.id.textViewRequester))
        assertEquals("Calle 100 # 15-20", textOf(detail, R.id.textViewAddress))
        assertEquals("AUTOMOVIL", textOf(detail, R.id.textViewVehicleType))

        click(detail, R.id.buttonCheckDestination)
        val map = follow(detail, MapDestinationActivity::class.java)
        assertEquals("Dirección: Calle 100 # 15-20", textOf(map, R.id.textViewAddress))
        assertEquals(listOf(LatLng(4.6512, -74.0601)), map(map, R.id.mapView).markers.map { it.position })

        // The map was opened on top of the detail screen, which stays alive, so the accept button
        // is clicked on the detail activity itself.
        click(detail, R.id.buttonAcceptRequest)
        waitForDialog("Solicitud $id aceptada por usted")
        // After acceptance the request carries the plate TKL123, and the operator grua has no
        // request left pending.
        assertEquals("TKL123", towPlate(id))
        assertEquals(emptyList<Long>(), pendingToAccept("grua"))

        // Back on the list, the accepted request is gone.
        val again = launch(TowRequestPendingToAcceptListActivity::class.java)
        val nothingFound = again.findViewById<View>(R.id.textViewNothingFound)
        // The relaunched list fills in later, so the test waits for the empty notice before
        // reading the adapter's count.
        waitUntil("the empty list") { nothingFound.visibility == View.VISIBLE }
        assertEquals(0, again.findViewById<RecyclerView>(R.id.recyclerViewPendingRequestToAccept).adapter!!.itemCount)
    }
}
