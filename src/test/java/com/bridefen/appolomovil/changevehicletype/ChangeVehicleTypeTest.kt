package com.bridefen.appolomovil.changevehicletype

import android.view.View
import com.bridefen.appolomovil.Jobs.acceptedTowRequest
import com.bridefen.appolomovil.Jobs.towRequest
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.inventory.preliminary.PreliminaryTestSupport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

class ChangeVehicleTypeTest : PreliminaryTestSupport() {

    private fun openChange(towRequestId: Long): ChangeVehicleTypeActivity {
        val detail = openDetail(towRequestId, "ABC123")
        click(detail, R.id.buttonModifyTowRequest)
        val change = follow(detail, ChangeVehicleTypeActivity::class.java)
        waitShown(change, R.id.buttonYesChange)
        return change
    }

    @Test
    fun changeOfVehicleTypeIsSentAndTheScreenReturns() {
        val id = acceptedTowRequest("ABC123")
        val change = openChange(id)
        // The request's type comes first; one that goes by tons asks for them.
        assertTrue(texts(change).toString(), "AUTOMOVIL" in texts(change))
        assertFalse(change.findViewById<View>(R.id.viewTons).isShown)
        choose(change.window.decorView, R.id.spinnerVehicleType, "CAMION")
        assertTrue(change.findViewById<View>(R.id.viewTons).isShown)
        type(change, R.id.editTextTons, "8")
        type(change, R.id.editTextObservation, "Es un camion de carga")
        click(change, R.id.buttonYesChange)

        waitUntil("the screen to return") { change.isFinishing }
        val request = towRequest(id)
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
        assertEquals("Se deben ingresar las observaciones", latestDialogMessage())

        type(change, R.id.editTextObservation, "x".repeat(256))
        click(change, R.id.buttonYesChange)
        waitUntil("the 412 message") { latestDialogMessage() == "Las observaciones exceden el tamaño máximo" }

        ShadowDialog.reset()
        type(change, R.id.editTextObservation, "Es un camion de carga")
        click(change, R.id.buttonYesChange)
        waitUntil("the 428 message") { latestDialogMessage() == "La grúa no tiene cupo para realizar la modificación" }

        assertFalse(change.isFinishing)
        assertEquals(1, towRequest(id)["vehicleClassType"].asJsonObject["id"].asInt)
    }
}
