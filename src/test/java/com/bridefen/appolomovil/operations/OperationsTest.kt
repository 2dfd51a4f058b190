package com.bridefen.appolomovil.operations

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.api
import com.bridefen.appolomovil.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class OperationsTest : AppTestBase() {

    @Test
    fun operatorSeesCurrentOperationAndFinishesIt() {
        val home = loginToHome("grua", "grua123")
        val operations = openFromHome(home, R.string.button_operations, OperationsActivity::class.java)
        val shown = operations.findViewById<View>(R.id.viewOperative)
        waitUntil("the operation") { shown.visibility == View.VISIBLE }
        assertEquals("Operativo 1", textOf(operations, R.id.textViewOperationId))
        assertEquals("Operativo de control Avenida Boyacá", textOf(operations, R.id.textViewDescription))

        click(operations, R.id.buttonFinishProcess)
        (waitForDialog("¿Desea finalizar el operativo?") as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitForDialog("El operativo se finalizó correctamente")
        dismissDialogs()
        assertTrue(operations.isFinishing)
        // The tow's active operations no longer hold it.
        assertTrue(api("grua", "GET", "api/intern/me/tow/operations.json").asJsonArray.none { it.asJsonObject["id"].asInt == 1 })
    }

    @Test
    fun operatorWithoutOperationIsToldSo() {
        loginToHome("grua2", "grua123")
        val operations = launch(OperationsActivity::class.java)
        val none = operations.findViewById<View>(R.id.viewNoOperative)
        waitUntil("the no-operation text") { none.visibility == View.VISIBLE }
        assertEquals(View.GONE, operations.findViewById<View>(R.id.viewOperative).visibility)
        assertTrue(texts(operations).contains("No tiene un operativo activo"))
    }
}
