/*
 * Drives the plate change that is reached by tapping the title of the preliminary inventory
 * detail, for a request grua has accepted. A complete change is sent, the stored plate becomes the
 * typed text trimmed and upper-cased, and the app moves on to the pending list. A missing field is
 * refused at once by the app, and an over-long observation is refused by the server with its 412
 * message. After either refusal the screen stays open, nothing new is started and the stored plate
 * keeps its old value. The last test checks that a refused change leaves a motorcycle's detail
 * opening the motorcycle inventory.
 */
package com.bridefen.appolomovil.changevehicleplatetype

import com.bridefen.appolomovil.Jobs.acceptedTowRequest
import com.bridefen.appolomovil.Jobs.api
import com.bridefen.appolomovil.Jobs.towOperatorAccepts
import com.bridefen.appolomovil.Jobs.towRequestBody
import com.bridefen.appolomovil.Jobs.towRequest
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryActivity
import com.bridefen.appolomovil.inventory.preliminary.PreliminaryTestSupport
import com.bridefen.appolomovil.inventory.preliminarylist.InventoryPreliminaryListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ChangeVehiclePlateTypeTest : PreliminaryTestSupport() {

    /** A tap on the detail's title, which shows the plate, opens the plate change. */
    private fun openChange(towRequestId: Long): ChangeVehiclePlateTypeActivity {
        val detail = openDetail(towRequestId, "ABC123")
        click(detail, R.id.textViewTowRequestId)
        val change = follow(detail, ChangeVehiclePlateTypeActivity::class.java)
        // The title joins a fixed text and the id, e.g. id 7 gives "Modificar placa – solicitud
        // 7".
        assertTrue(texts(change).toString(), "Modificar placa – solicitud $towRequestId" in texts(change))
        return change
    }

    @Test
    fun changeOfPlateIsSentAndThePendingListOpens() {
        val id = acceptedTowRequest("ABC123")
        val change = openChange(id)
        // The leading and trailing spaces and the lowercase letters are typed on purpose; the
        // check below reads back XYZ789.
        type(change, R.id.editTextVehiclePlate, " xyz789 ")
        type(change, R.id.editTextObservation, "Placa mal digitada")
        click(change, R.id.buttonYesChange)

        val list = follow(change, InventoryPreliminaryListActivity::class.java)
        assertTrue(change.isFinishing)
        assertEquals("XYZ789", towRequest(id)["immobilizationPlate"].asString)
        // The row can be clicked under the new plate only if the pending list shows the changed
        // request.
        clickRow(list, R.id.recyclerViewPendingRequest, "Solicitud $id - XYZ789")
    }

    @Test
    fun changeOfPlateShowsWhyItIsRefused() {
        val id = acceptedTowRequest("ABC123")
        val change = openChange(id)
        // Clears the activities already started, so the nextStartedActivity check at the end sees
        // only what the refused submits start.
        drainStartedActivities(change)
        type(change, R.id.editTextVehiclePlate, "XYZ789")
        click(change, R.id.buttonYesChange)
        // The message is checked right after the click with no wait, so this refusal comes from
        // the app without a server call.
        assertEquals("Debe ingresar observaciones y la nueva placa", latestDialogMessage())

        // 256 characters pass the app's own check, and the server answers with the 412 message
        // that is waited for.
        type(change, R.id.editTextObservation, "x".repeat(256))
        click(change, R.id.buttonYesChange)
        waitUntil("the 412 message") { latestDialogMessage() == "Las observaciones exceden el tamaño máximo" }
        assertFalse(change.isFinishing)
        assertEquals(null, shadowOf(change).nextStartedActivity)
        assertEquals("ABC123", towRequest(id)["immobilizationPlate"].asString)
    }

    @Test
    fun plateOfOnlySpacesIsRefused() {
        val id = acceptedTowRequest("ABC123")
        val change = openChange(id)
        drainStartedActivities(change)
        // A plate of only spaces counts as missing and gets the same message as an empty plate.
        type(change, R.id.editTextVehiclePlate, "   ")
        type(change, R.id.editTextObservation, "Placa mal digitada")
        click(change, R.id.buttonYesChange)
        assertEquals("Debe ingresar observaciones y la nueva placa", latestDialogMessage())
        waitUntil { true }
        assertFalse(change.isFinishing)
        assertEquals(null, shadowOf(change).nextStartedActivity)
        assertEquals("ABC123", towRequest(id)["immobilizationPlate"].asString)
    }

    @Test
    fun afterARefusedPlateChangeAMotorcycleStillOpensTheMotorcycleInventory() {
        // The request is made as class 5, a motorcycle, instead of the default AUTOMOVIL.
        val id = api("agente", "POST", "api/towRequest.json", towRequestBody("MOT12A", vehicleClassId = 5)).asJsonObject["id"].asLong
        towOperatorAccepts(id)
        val detail = openDetail(id, "MOT12A")
        click(detail, R.id.textViewTowRequestId)
        val change = follow(detail, ChangeVehiclePlateTypeActivity::class.java)
        type(change, R.id.editTextVehiclePlate, "XYZ789")
        type(change, R.id.editTextObservation, "x".repeat(256))
        click(change, R.id.buttonYesChange)
        waitUntil("the 412 message") { latestDialogMessage() == "Las observaciones exceden el tamaño máximo" }
        change.finish() // back to the detail

        click(detail, R.id.buttonInventory)
        val inventory = follow(detail, InventoryPreliminaryActivity::class.java)
        waitUntil("the request in the form") { "MOT12A" in texts(inventory) }
        // The form must be the motorcycle inventory and not the vehicle one, even after the
        // refused change.
        assertTrue(texts(inventory).toString(), "Inventario de moto" in texts(inventory) && "Inventario de vehículo" !in texts(inventory))
    }
}
