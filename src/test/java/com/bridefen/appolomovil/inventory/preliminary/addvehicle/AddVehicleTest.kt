/*
 * Drives the add-vehicle screen end to end against the test backend. Both tests first accept a
 * request for ABC123, then open and close its inventory, and only then reach AddVehicleActivity,
 * so that order is a precondition. The first test picks a vehicle class and an agent and checks
 * the second tow request the server stores and the inventory it opens. The second test makes the
 * vehicle class list fail to load by stopping the server, then checks that Accept opens nothing
 * and keeps the screen open.
 */
package com.bridefen.appolomovil.inventory.preliminary.addvehicle

import android.app.ProgressDialog
import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import com.bridefen.appolomovil.Jobs.acceptedTowRequest
import com.bridefen.appolomovil.Jobs.inventory
import com.bridefen.appolomovil.Jobs.status
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryActivity
import com.bridefen.appolomovil.inventory.preliminary.PreliminaryTestSupport
import com.bridefen.appolomovil.inventory.preliminary.vehicleclasslisttoselect.VehicleClassListToSelectDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class AddVehicleTest : PreliminaryTestSupport() {

    @Test
    fun addVehicleSendsTheNewRequestAndOpensItsInventory() {
        val first = acceptedTowRequest("ABC123")
        val inventory = openInventory(first, "ABC123")
        closeInventory(inventory)
        // Closing the inventory is what starts AddVehicleActivity, so the intent is read from the
        // inventory activity's started activities.
        val addVehicle = follow(inventory, AddVehicleActivity::class.java)
        assertTrue(texts(addVehicle).toString(),
            "¿Desea agregar otro vehículo a su grúa creando una inmovilización?" in texts(addVehicle))

        // Accept works once the "fetching data" dialog is gone: the classes are there.
        val fetching = ShadowDialog.getLatestDialog()
        // The dialog is captured before waiting so that the check stays on this fetching dialog
        // and not on whatever dialog is latest later.
        waitUntil("the vehicle classes") { !fetching.isShowing }
        click(addVehicle, R.id.buttonAccept)
        // The class dialog is added asynchronously. Polling until its view exists keeps
        // requireView below from throwing on a fragment that is attached but not yet inflated.
        var dialog: DialogFragment? = null
        waitUntil("the vehicle class dialog") {
            dialog = addVehicle.supportFragmentManager.findFragmentByTag(VehicleClassListToSelectDialogFragment.TAG) as DialogFragment?
            dialog?.view != null
        }
        val form = dialog!!.requireView()
        choose(form, R.id.spinnerVehicleType, "MOTOCICLETA")
        pick(form, R.id.autocompleteTextViewAgent, "car")
        form.findViewById<View>(R.id.buttonAccept).performClick()

        // Accepting the class form starts a new inventory screen and finishes this one, so follow
        // reads the intent from addVehicle.
        val next = follow(addVehicle, InventoryPreliminaryActivity::class.java)
        assertTrue(addVehicle.isFinishing)
        // Two requests are expected: the original ABC123 one plus the one just added.
        assertEquals(2, backend.BackendServer.store().towRequestCount())
        // The default of -1 makes the lookup fail rather than fall back to some other inventory if
        // the extra is absent.
        val added = inventory(next.intent.getIntExtra(InventoryPreliminaryActivity.EXTRA_INVENTORY_REQUEST_ID, -1))
        val request = added["towRequest"].asJsonObject
        // Choosing MOTOCICLETA must store class id 5, and typing "car" must resolve to the agent
        // CARLOS ROJAS.
        assertEquals(5, request["vehicleClassType"].asJsonObject["id"].asInt)
        assertEquals("CARLOS ROJAS", request["agent"].asJsonObject["firstName"].asString)
        // No plate is typed on this screen, yet the request must carry TKL123.
        assertEquals("TKL123", request["towPlate"].asString)
        waitUntil("the new request in the form") { request["id"].asString in texts(next) }
        // Status 1 is the in-process state that opening the revision sets.
        waitUntil("its revision to open") { status(request["id"].asLong) == 1 }
    }

    @Test
    fun acceptWithoutTheVehicleClassesOpensNothing() {
        val first = acceptedTowRequest("ABC123")
        val inventory = openInventory(first, "ABC123")
        closeInventory(inventory)
        var next: Intent? = null
        waitUntil("AddVehicleActivity to start") {
            // generateSequence stops at the first null, so intents for other activities are
            // drained and dropped, and polling continues until the AddVehicleActivity intent shows
            // up.
            next = generateSequence { shadowOf(inventory).nextStartedActivity }
                .firstOrNull { it.component?.className == AddVehicleActivity::class.java.name }
            next != null
        }
        // Left while the vehicle classes load and back, the screen keeps no stale "fetching data" dialog.
        val leftWhileLoading = Robolectric.buildActivity(AddVehicleActivity::class.java, next)
            .create().start().postCreate(null).resume().pause().resume()
        waitUntil("the vehicle classes") { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
        // The first instance is torn down so that only the instance launched below is live when
        // the server stops.
        leftWhileLoading.pause().stop().destroy()
        // The server is out of reach when the screen asks for the vehicle classes.
        backend.BackendServer.stop()
        // The same intent is reused, so this instance asks for the classes while the server is
        // down and shows the "Advertencia" warning.
        val addVehicle = launch(AddVehicleActivity::class.java, next)
        waitForDialog("Advertencia")
        dismissDialogs()

        click(addVehicle, R.id.buttonAccept)
        // Without classes, Accept adds no class dialog and the screen stays open.
        assertNull(addVehicle.supportFragmentManager.findFragmentByTag(VehicleClassListToSelectDialogFragment.TAG))
        assertFalse(addVehicle.isFinishing)
    }
}
