package com.bridefen.appolomovil.operations

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import backend.TowOperatorFixtures as fx
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.towrequestpendingtoacceptlist.TowOperatorTestBase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OperationsTest : TowOperatorTestBase() {

    @Test
    fun operatorSeesCurrentOperationAndFinishesIt() {
        val home = loginToHome("grua", "grua123")
        val operations = openFromHome(home, R.string.button_operations, OperationsActivity::class.java)
        val shown = operations.findViewById<View>(R.id.viewOperative)
        waitUntil("the operation") { shown.visibility == View.VISIBLE }
        assertEquals("Operativo 1", text(operations, R.id.textViewOperationId))
        assertEquals("Operativo de control Avenida Boyacá", text(operations, R.id.textViewDescription))

        click(operations, R.id.buttonFinishProcess)
        (dialogShowing("¿Desea finalizar el operativo?") as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        close(dialogShowing("El operativo se finalizó correctamente"))
        assertTrue(operations.isFinishing)
        assertFalse(fx.operationActive(1))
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
