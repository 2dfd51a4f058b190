/*
 * Opens the tow operator's request lists from home and checks the detail screen that each row
 * opens. The first test walks the pending list, checks the detail header values, then presses each
 * detail button in turn and checks the extras handed to the next screen. Inventory is pressed last
 * because opening it finishes the detail. The second test creates a request through the API during
 * an active operation and checks that it is listed among the operation's requests, while the
 * ABC123 request is not.
 */
package com.bridefen.appolomovil.inventory.preliminarylist

import com.bridefen.appolomovil.Jobs.acceptedTowRequest
import com.bridefen.appolomovil.Jobs.api
import com.bridefen.appolomovil.Jobs.inventory
import com.bridefen.appolomovil.Jobs.status
import com.bridefen.appolomovil.Jobs.towRequestBody
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.canceltowrequest.CancelTowRequestActivity
import com.bridefen.appolomovil.changevehicletype.ChangeVehicleTypeActivity
import com.bridefen.appolomovil.inventory.operationlist.InventoryOperationListActivity
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryActivity
import com.bridefen.appolomovil.inventory.preliminary.PreliminaryTestSupport
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity
import com.bridefen.appolomovil.mapdestination.MapDestinationActivity
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class InventoryPreliminaryListTest : PreliminaryTestSupport() {

    @Test
    fun pendingListRowOpensDetailWhoseButtonsOpenTheirScreens() {
        val id = acceptedTowRequest("ABC123")
        val home = loginToHome("grua", "grua123")
        val list = openFromHome(home, R.string.button_my_pending_requests, InventoryPreliminaryListActivity::class.java)
        // Rows are matched by their whole text: "Solicitud <id> - <plate> - <state>".
        clickRow(list, R.id.recyclerViewPendingRequest, "Solicitud $id - ABC123 - PENDIENTE")

        val detail = follow(list, InventoryPreliminaryDetailActivity::class.java)
        // The header loads asynchronously. Joining and lowercasing the texts matches the name
        // whatever its case on screen.
        waitUntil("the header") { "jorge martinez" in texts(detail).joinToString().lowercase() }
        val shown = texts(detail)
        assertTrue(shown.toString(), "Solicitud $id - ABC123" in shown)
        assertTrue(shown.toString(), "carlos rojas - PL-0456" in shown)
        assertTrue(shown.toString(), "AUTOMOVIL" in shown)
        assertTrue(shown.toString(), "Calle 100 # 15-20" in shown)
        assertTrue(shown.toString(), "Vehiculo mal parqueado" in shown)

        // The detail stays open while the map, cancel and modify buttons each start a screen, so
        // every follow reads from detail.
        click(detail, R.id.buttonMapDestination)
        val map = follow(detail, MapDestinationActivity::class.java)
        // Doubles are compared within 1e-9.
        assertEquals(4.6097, map.intent.getDoubleExtra(MapDestinationActivity.EXTRA_LATITUDE, 0.0), 1e-9)
        click(detail, R.id.buttonCancelTowRequest)
        val cancel = follow(detail, CancelTowRequestActivity::class.java)
        assertEquals(id, cancel.intent.getLongExtra(CancelTowRequestActivity.Extras.EXTRA_TOW_REQUEST_ID, -1))
        click(detail, R.id.buttonModifyTowRequest)
        val change = follow(detail, ChangeVehicleTypeActivity::class.java)
        assertTrue(texts(change).toString(), "Modificar tipo de vehículo – solicitud $id" in texts(change))
        // The vehicle type id handed to the change screen is expected to be 1 for this request.
        assertEquals(1L, change.intent.getLongExtra(ChangeVehicleTypeActivity.EXTRA_VEHICLE_TYPE_ID, -1))

        click(detail, R.id.buttonInventory)
        val inventory = follow(detail, InventoryPreliminaryActivity::class.java)
        // Opening the inventory finishes the detail, which is why this button comes last.
        assertTrue(detail.isFinishing)
        // Opening the inventory opens its preliminary revision: the request is now in process (1).
        waitUntil("the revision to open") { status(id) == 1 }
        waitUntil("the request in the form") { "ABC123" in texts(inventory) }
    }

    @Test
    fun operationListShowsTheRequestsMadeInTheOperation() {
        acceptedTowRequest("ABC123")
        // grua adds a CAMIONETA himself while his tow's operation is active: the answer is its inventory's id.
        val inventoryId = api("grua", "POST", "api/towRequestByTowOperator.json", towRequestBody("OPR456", vehicleClassId = 2)
            .apply { add("agent", JsonObject().apply { addProperty("dni", "CARLOS ROJAS") }) }).asInt
        // Rows show tow request ids, not inventory ids, so the request id is read from the created
        // inventory.
        val towRequestId = inventory(inventoryId)["towRequest"].asJsonObject["id"].asLong
        val home = loginToHome("grua", "grua123")
        val list = openFromHome(home, R.string.button_requests_from_operation, InventoryOperationListActivity::class.java)
        clickRow(list, R.id.recyclerViewOperationRequests, "Solicitud $towRequestId - OPR456 - PENDIENTE")
        // The ABC123 request belongs to the pending list only, not to the operation's list.
        assertTrue(texts(list).none { "ABC123" in it })

        val detail = follow(list, InventoryPreliminaryDetailActivity::class.java)
        val shown = texts(detail)
        assertTrue(shown.toString(), "Solicitud $towRequestId - OPR456" in shown)
        // The whole string is compared, spacing included.
        assertTrue(shown.toString(), "CARLOS ROJAS  - TKL123" in shown)
        assertTrue(shown.toString(), "CAMIONETA" in shown)
        click(detail, R.id.buttonModifyTowRequest)
        val change = follow(detail, ChangeVehicleTypeActivity::class.java)
        // 2 matches the vehicleClassId sent when the request was created.
        assertEquals(2L, change.intent.getLongExtra(ChangeVehicleTypeActivity.EXTRA_VEHICLE_TYPE_ID, -1))
    }
}
