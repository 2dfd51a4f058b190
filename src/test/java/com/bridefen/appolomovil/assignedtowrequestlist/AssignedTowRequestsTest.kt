/*
 * Drives the agent's list of assigned tow requests through the app's screens: requests are first
 * made through Jobs as other users would make them, then the agent logs in and opens the list, a
 * request's detail and its cancellation form. The cancellation form fills its type spinner from
 * the server, so each path waits for it to hold more than one entry before choosing a type. When
 * the server is stopped before the form opens, the form shows a dialog and its submit is refused
 * by the app's own validation. Each outcome is checked on screen (dialogs, remaining rows) and on
 * the server through status.
 */
package com.bridefen.appolomovil.assignedtowrequestlist

import android.widget.Spinner
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.agentRequestsTow
import com.bridefen.appolomovil.Jobs.status
import com.bridefen.appolomovil.Jobs.towCarriesToParking
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.assignedtowrequestdetail.AssignedTowRequestDetailActivity
import com.bridefen.appolomovil.canceltowrequest.CancelTowRequestActivity
import com.bridefen.appolomovil.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class AssignedTowRequestsTest : AppTestBase() {

    /**
     * Opens the list through the home button labelled current_tow_requests; it is called again
     * after a cancellation so the list is read as newly loaded.
     */
    private fun openList(home: HomeActivity) = openFromHome(home, R.string.current_tow_requests, AssignedTowRequestListActivity::class.java)

    /**
     * The detail's request id text must equal the clicked row's text, e.g. "Solicitud 4 - ONW555".
     * The spinner wait keeps choose from running before the cancellation types have arrived.
     */
    private fun openCancel(list: AssignedTowRequestListActivity, row: String): CancelTowRequestActivity {
        clickRow(list, R.id.recyclerViewAssignedRequest, row)
        val detail = follow(list, AssignedTowRequestDetailActivity::class.java)
        assertEquals(row, textOf(detail, R.id.textViewTowRequestId))
        click(detail, R.id.buttonCancel)
        val cancel = follow(detail, CancelTowRequestActivity::class.java)
        waitUntil("the cancellation types") { (cancel.findViewById<Spinner>(R.id.spinnerCancellationType).adapter?.count ?: 0) > 1 }
        return cancel
    }

    @Test
    fun agentSeesAssignedRequestAndCancelsIt() {
        val kept = agentRequestsTow("KPT111", 4.70, -74.05)
        val cancelled = agentRequestsTow("xyz789", 4.65, -74.06)
        val list = openList(loginToHome("agente", "agente123"))
        // Both requests are listed in the order they were made, and the plate sent as xyz789 is
        // shown upper-cased as XYZ789.
        assertEquals(listOf("Solicitud $kept - KPT111", "Solicitud $cancelled - XYZ789"), rows(list, R.id.recyclerViewAssignedRequest, 2))

        clickRow(list, R.id.recyclerViewAssignedRequest, "Solicitud $cancelled - XYZ789")
        val detail = follow(list, AssignedTowRequestDetailActivity::class.java)
        assertTrue(texts(detail).containsAll(listOf("Solicitud $cancelled - XYZ789", "Calle 100 # 15-20", "AUTOMOVIL")))
        // No tow has accepted this request, so the alias reads "No asignado".
        assertEquals("No asignado", textOf(detail, R.id.textViewTowAlias))
        click(detail, R.id.buttonCancel)
        val cancel = follow(detail, CancelTowRequestActivity::class.java)
        waitUntil("the cancellation types") { (cancel.findViewById<Spinner>(R.id.spinnerCancellationType).adapter?.count ?: 0) > 1 }
        choose(cancel, R.id.spinnerCancellationType, "Solicitud duplicada")
        type(cancel, R.id.editTextObservation, "Ya se había pedido")
        click(cancel, R.id.buttonYes)

        val home = follow(cancel, HomeActivity::class.java)
        // The dialog names the request as "0000" followed by its id, e.g. id 12 gives "Solicitud
        // número 000012".
        waitForDialog("Solicitud número 0000$cancelled")
        assertTrue("Solicitud Cancelada" in dialogTexts().joinToString())
        // Only the chosen request changes: the cancelled one goes to 7 while the other stays at 3,
        // waiting.
        assertEquals(7, status(cancelled)) // cancelled
        assertEquals(3, status(kept))
        dismissDialogs()

        // After the dialog is dismissed, the reopened list keeps only the request that was not
        // cancelled.
        assertEquals(listOf("Solicitud $kept - KPT111"), rows(openList(home), R.id.recyclerViewAssignedRequest, 1))
    }

    @Test
    fun cancelNeedsTypeAndObservationAndIsRefusedOnceTheVehicleIsOnItsWay() {
        val id = agentRequestsTow("ONW555", 4.70, -74.05)
        // The request is accepted and its preliminary inventory closed, which puts it at status 5,
        // on its way to the lot.
        towCarriesToParking(id)
        val cancel = openCancel(openList(loginToHome("agente", "agente123")), "Solicitud $id - ONW555")

        // The first submit has an observation but no type, and the second has a type but an empty
        // observation; both are refused with validate_form, so the app requires both fields.
        type(cancel, R.id.editTextObservation, "Sin tipo")
        click(cancel, R.id.buttonYes)
        waitForDialog(app.getString(R.string.validate_form))
        dismissDialogs()

        choose(cancel, R.id.spinnerCancellationType, "Error en los datos")
        type(cancel, R.id.editTextObservation, "")
        click(cancel, R.id.buttonYes)
        waitForDialog(app.getString(R.string.validate_form))
        dismissDialogs()

        // With both fields filled, the submit reaches the server, which refuses it because the
        // vehicle is already on its way.
        type(cancel, R.id.editTextObservation, "Placa equivocada")
        click(cancel, R.id.buttonYes)
        waitForDialog("La solicitud no se puede cancelar porque ya")
        assertEquals(5, status(id)) // still on its way to the lot
    }

    @Test
    fun cancelWithoutItsTypesAsksToVerifyTheData() {
        val id = agentRequestsTow("CNL111")
        val list = openList(loginToHome("agente", "agente123"))
        clickRow(list, R.id.recyclerViewAssignedRequest, "Solicitud $id - CNL111")
        val detail = follow(list, AssignedTowRequestDetailActivity::class.java)
        // Stopping the server after the detail has loaded but before the cancel form opens makes
        // the form's request for its types fail.
        backend.BackendServer.stop()
        click(detail, R.id.buttonCancel)
        val cancel = follow(detail, CancelTowRequestActivity::class.java)
        dialogOn(cancel) // the cancellation types could not be loaded
        dismissDialogs()

        // With no types loaded, a filled observation alone still fails validation, and the form
        // stays open.
        type(cancel, R.id.editTextObservation, "Ya se había pedido")
        click(cancel, R.id.buttonYes)
        waitForDialog(app.getString(R.string.validate_form))
        assertFalse(cancel.isFinishing)
    }
}
