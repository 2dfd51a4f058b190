package com.bridefen.appolomovil.towrequestpendingtoacceptlist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import backend.TowOperatorFixtures as fx
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.mapdestination.MapDestinationActivity
import com.bridefen.appolomovil.towrequestpendingtoaccept.TowRequestPendingToAcceptActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import org.junit.Assert.assertEquals
import org.junit.Test

class TowRequestPendingToAcceptListTest : TowOperatorTestBase() {

    @Test
    fun operatorSeesAgentsRequestChecksDestinationAndAcceptsIt() {
        val id = fx.askForTow("agente", "abc123", 4.6512, -74.0601, "Calle 100 # 15-20")

        val home = loginToHome("grua", "grua123")
        val list = openFromHome(home, R.string.button_my_request_to_accept, TowRequestPendingToAcceptListActivity::class.java)
        assertEquals(listOf("Solicitud $id - ABC123"), rows(list, R.id.recyclerViewPendingRequestToAccept))
        clickRow(list, R.id.recyclerViewPendingRequestToAccept, "Solicitud $id - ABC123")

        val detail = follow(list, TowRequestPendingToAcceptActivity::class.java)
        assertEquals("Solicitud $id - PLACA ABC123", text(detail, R.id.textViewTowRequestId))
        assertEquals("carlos rojas - PL-0456", text(detail, R.id.textViewRequester))
        assertEquals("Calle 100 # 15-20", text(detail, R.id.textViewAddress))
        assertEquals("AUTOMOVIL", text(detail, R.id.textViewVehicleType))

        click(detail, R.id.buttonCheckDestination)
        val map = follow(detail, MapDestinationActivity::class.java)
        assertEquals("Dirección: Calle 100 # 15-20", text(map, R.id.textViewAddress))
        var googleMap: GoogleMap? = null
        map.findViewById<MapView>(R.id.mapView).getMapAsync { googleMap = it }
        waitUntil("the map") { googleMap != null }
        assertEquals(listOf(LatLng(4.6512, -74.0601)), googleMap!!.markers.map { it.position })

        click(detail, R.id.buttonAcceptRequest)
        dialogShowing("Solicitud $id aceptada por usted")
        assertEquals("TKL123", fx.towPlate(id))
        assertEquals(emptyList<Long>(), fx.pendingToAccept("grua"))

        // Back on the list, the accepted request is gone.
        val again = launch(TowRequestPendingToAcceptListActivity::class.java)
        val nothingFound = again.findViewById<View>(R.id.textViewNothingFound)
        waitUntil("the empty list") { nothingFound.visibility == View.VISIBLE }
        assertEquals(0, again.findViewById<RecyclerView>(R.id.recyclerViewPendingRequestToAccept).adapter!!.itemCount)
    }
}
