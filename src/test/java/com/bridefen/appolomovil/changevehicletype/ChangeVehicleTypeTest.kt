/*
 * Drives the vehicle-type change, opened from the modify button of the preliminary inventory
 * detail, for a request grua has accepted. openChange waits for the confirm button to show before
 * it returns, and it can take an existing detail so that a test can return to that detail after
 * the change screen finishes. The tests cover a change that is stored, with its class and tons,
 * and refusals from the app (no observation) and from the server (412 for a long observation, 428
 * when the tow has no room). They also check which inventory form the detail opens after a change
 * to a motorcycle is accepted or refused.
 */
package com.bridefen.appolomovil.changevehicletype

import android.view.View
import com.bridefen.appolomovil.Jobs.acceptedTowRequest
import com.bridefen.appolomovil.Jobs.towRequest
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryActivity
import com.bridefen.appolomovil.inventory.preliminary.PreliminaryTestSupport
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ChangeVehicleTypeTest : PreliminaryTestSupport() {

    private fun openChange(towRequestId: Long,
                           detail: InventoryPreliminaryDetailActivity = openDetail(towRequestId, "ABC123")): ChangeVehicleTypeActivity {
        click(detail, R.id.buttonModifyTowRequest)
        val change = follow(detail, ChangeVehicleTypeActivity::class.java)
        // The confirm button is waited for, so no spinner choice or typing happens before the
        // screen has loaded.
        waitShown(change, R.id.buttonYesChange)
        return change
    }

    @Test
    fun changeOfVehicleTypeIsSentAndTheScreenReturns() {
        val id = acceptedTowRequest("ABC123")
        val change = openChange(id)
        // The request's type comes first; one that goes by tons asks for them.
        assertTrue(texts(change).toString(), "AUTOMOVIL" in texts(change))
        // The tons field is hidden for the default AUTOMOVIL and shown once CAMION is chosen.
        assertFalse(change.findViewById<View>(R.id.viewTons).isShown)
        choose(change.window.decorView, R.id.spinnerVehicleType, "CAMION")
        assertTrue(change.findViewById<View>(R.id.viewTons).isShown)
        type(change, R.id.editTextTons, "8")
        type(change, R.id.editTextObservation, "Es un camion de carga")
        click(change, R.id.buttonYesChange)

        waitUntil("the screen to return") { change.isFinishing }
        val request = towRequest(id)
        // CAMION is stored as class 3, in place of the 1 the request was made with, and the typed
        // 8 is stored as tons.
        assertEquals(3, request["vehicleClassType"].asJsonObject["id"].asInt)
        assertEquals(8, request["tons"].asInt)
    }

    @Test
    fun changeOfVehicleTypeShowsWhyItIsRefused() {
        val id = acceptedTowRequest("ABC123")
        val change = openChange(id)
        choose(change.window.decorView, R.id.spinnerVehicleType, "CAMION")
        type(change, R.id.editTextTons, "12")

        click(change, R.id.buttonYesChange)
        // The observation is checked by the app before any request is sent, so the message is read
        // right after the click.
        assertEquals("Se deben ingresar las observaciones", latestDialogMessage())

        type(change, R.id.editTextObservation, "x".repeat(256))
        click(change, R.id.buttonYesChange)
        waitUntil("the 412 message") { latestDialogMessage() == "Las observaciones exceden el tamaño máximo" }

        // Clears the dialogs recorded so far, so the message read next comes from this submit and
        // not from the 412.
        ShadowDialog.reset()
        type(change, R.id.editTextObservation, "Es un camion de carga")
        click(change, R.id.buttonYesChange)
        // Here 12 tons get a 428 refusal because the tow has no room, while the first test's 8
        // tons were accepted.
        waitUntil("the 428 message") { latestDialogMessage() == "La grúa no tiene cupo para realizar la modificación" }

        assertFalse(change.isFinishing)
        // Neither refusal changed the stored class, which stays 1.
        assertEquals(1, towRequest(id)["vehicleClassType"].asJsonObject["id"].asInt)
    }

    /** Back on the detail: taps Inventory and returns the texts of the form it opens. */
    private fun inventoryFrom(detail: InventoryPreliminaryDetailActivity): List<String> {
        click(detail, R.id.buttonInventory)
        val inventory = follow(detail, InventoryPreliminaryActivity::class.java)
        // Waiting for the plate to appear makes sure the form has loaded before its texts are
        // returned.
        waitUntil("the request in the form") { "ABC123" in texts(inventory) }
        return texts(inventory)
    }

    @Test
    fun afterAChangeToAMotorcycleTheDetailOpensTheMotorcycleInventory() {
        val id = acceptedTowRequest("ABC123")
        val detail = openDetail(id, "ABC123")
        // The same detail is passed in so inventoryFrom can tap it once the change screen has
        // finished.
        val change = openChange(id, detail)
        choose(change.window.decorView, R.id.spinnerVehicleType, "MOTOCICLETA")
        type(change, R.id.editTextObservation, "Es una moto")
        click(change, R.id.buttonYesChange)
        waitUntil("the screen to return") { change.isFinishing }
        // MOTOCICLETA is stored as class 5.
        assertEquals(5, towRequest(id)["vehicleClassType"].asJsonObject["id"].asInt)

        val inventory = inventoryFrom(detail)
        assertTrue(inventory.toString(), "Inventario de moto" in inventory && "Inventario de vehículo" !in inventory)
    }

    @Test
    fun afterARefusedChangeToAMotorcycleTheDetailOpensTheVehicleInventory() {
        val id = acceptedTowRequest("ABC123")
        val detail = openDetail(id, "ABC123")
        val change = openChange(id, detail)
        choose(change.window.decorView, R.id.spinnerVehicleType, "MOTOCICLETA")
        type(change, R.id.editTextObservation, "x".repeat(256))
        click(change, R.id.buttonYesChange)
        waitUntil("the 412 message") { latestDialogMessage() == "Las observaciones exceden el tamaño máximo" }
        change.finish() // back to the detail

        val inventory = inventoryFrom(detail)
        // Because the change was refused, the request is still a car and the vehicle inventory
        // opens.
        assertTrue(inventory.toString(), "Inventario de vehículo" in inventory && "Inventario de moto" !in inventory)
    }
}
