package com.bridefen.appolomovil.inventory.preliminarylist

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.canceltowrequest.CancelTowRequestActivity
import com.bridefen.appolomovil.changevehicletype.ChangeVehicleTypeActivity
import com.bridefen.appolomovil.inventory.operationlist.InventoryOperationListActivity
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryActivity
import com.bridefen.appolomovil.inventory.preliminary.PreliminaryTestSupport
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity
import com.bridefen.appolomovil.mapdestination.MapDestinationActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InventoryPreliminaryListTest : PreliminaryTestSupport() {

    @Test
    fun pendingListRowOpensDetailWhoseButtonsOpenTheirScreens() {
        val id = acceptedTowRequest(plate = "ABC123")
        val home = loginToHome("grua", "grua123")
        clickHomeButton(home, R.string.button_my_pending_requests)
        val list = follow(home, InventoryPreliminaryListActivity::class.java)
        clickRow(list, R.id.recyclerViewPendingRequest, "Solicitud $id - ABC123 - PENDIENTE")

        val detail = follow(list, InventoryPreliminaryDetailActivity::class.java)
        waitUntil("the header") { "jorge martinez" in texts(detail).joinToString().lowercase() }
        val shown = texts(detail)
        assertTrue(shown.toString(), "Solicitud $id - ABC123" in shown)
        assertTrue(shown.toString(), "carlos rojas - PL-0456" in shown)
        assertTrue(shown.toString(), "AUTOMOVIL" in shown)
        assertTrue(shown.toString(), "Calle 26 # 68-90" in shown)
        assertTrue(shown.toString(), "Vehiculo mal parqueado" in shown)

        click(detail, R.id.buttonMapDestination)
        val map = follow(detail, MapDestinationActivity::class.java)
        assertEquals(4.6097, map.intent.getDoubleExtra(MapDestinationActivity.EXTRA_LATITUDE, 0.0), 1e-9)
        click(detail, R.id.buttonCancelTowRequest)
        val cancel = follow(detail, CancelTowRequestActivity::class.java)
        assertEquals(id, cancel.intent.getLongExtra(CancelTowRequestActivity.Extras.EXTRA_TOW_REQUEST_ID, -1))
        click(detail, R.id.buttonModifyTowRequest)
        val change = follow(detail, ChangeVehicleTypeActivity::class.java)
        assertTrue(texts(change).toString(), "Modificar tipo de vehículo – solicitud $id" in texts(change))
        assertEquals(1L, change.intent.getLongExtra(ChangeVehicleTypeActivity.EXTRA_VEHICLE_TYPE_ID, -1))

        click(detail, R.id.buttonInventory)
        val inventory = follow(detail, InventoryPreliminaryActivity::class.java)
        assertTrue(detail.isFinishing)
        // Opening the inventory opens its preliminary revision: the request is now in process (1).
        waitUntil("the revision to open") { activeStatus(serverTowRequest(id)) == 1 }
        waitUntil("the request in the form") { "ABC123" in texts(inventory) }
    }

    @Test
    fun operationListShowsTheRequestsMadeInTheOperation() {
        acceptedTowRequest(plate = "ABC123")
        val inventoryId = operationTowRequest(plate = "OPR456")
        val towRequestId = serverInventory(inventoryId)["towRequest"].asJsonObject["id"].asLong
        val home = loginToHome("grua", "grua123")
        clickHomeButton(home, R.string.button_requests_from_operation)
        val list = follow(home, InventoryOperationListActivity::class.java)
        clickRow(list, R.id.recyclerViewOperationRequests, "Solicitud $towRequestId - OPR456 - PENDIENTE")
        assertTrue(texts(list).none { "ABC123" in it })

        val detail = follow(list, InventoryPreliminaryDetailActivity::class.java)
        val shown = texts(detail)
        assertTrue(shown.toString(), "Solicitud $towRequestId - OPR456" in shown)
        assertTrue(shown.toString(), "CARLOS ROJAS  - TKL123" in shown)
        assertTrue(shown.toString(), "CAMIONETA" in shown)
        click(detail, R.id.buttonModifyTowRequest)
        val change = follow(detail, ChangeVehicleTypeActivity::class.java)
        assertEquals(2L, change.intent.getLongExtra(ChangeVehicleTypeActivity.EXTRA_VEHICLE_TYPE_ID, -1))
    }
}
