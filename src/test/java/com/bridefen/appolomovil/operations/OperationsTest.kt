/*
 * Tests the operations screen for tow operators. One test finishes operation 1 through the
 * confirmation dialog and checks the server no longer lists it. Another leaves the screen while
 * the finish answer is still pending and checks that no error reaches RxJava's global handler. A
 * third logs in as an operator without an operation. The middle test steps the main looper by
 * hand, so the order of runOneTask, the wait, destroy and the final idle is what creates the race
 * being tested.
 */
package com.bridefen.appolomovil.operations

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.api
import com.bridefen.appolomovil.R
import io.reactivex.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.Collections

class OperationsTest : AppTestBase() {

    @Test
    fun operatorSeesCurrentOperationAndFinishesIt() {
        val home = loginToHome("grua", "grua123")
        val operations = openFromHome(home, R.string.button_operations, OperationsActivity::class.java)
        val shown = operations.findViewById<View>(R.id.viewOperative)
        // The operation view becomes visible only once the operation data has arrived.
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
    fun operatorWhoLeavesBeforeTheFinishIsAnsweredGetsNoErrorAndTheOperationIsFinished() {
        // Asks the server on every call, so each check reflects the current server state.
        fun operationActive() = api("grua", "GET", "api/intern/me/tow/operations.json").asJsonArray.any { it.asJsonObject["id"].asInt == 1 }
        // Errors can be reported from background threads, hence the synchronized list. Replacing
        // the global handler records errors instead of letting them crash the test.
        val errors = Collections.synchronizedList(mutableListOf<Throwable>())
        RxJavaPlugins.setErrorHandler { errors.add(it) }
        try {
            loginToHome("grua", "grua123")
            // Built by hand rather than launched so that the test controls when the screen is
            // paused and destroyed.
            val controller = Robolectric.buildActivity(OperationsActivity::class.java).setup()
            val operations = controller.get()
            waitUntil("the operation") { operations.findViewById<View>(R.id.viewOperative).visibility == View.VISIBLE }
            click(operations, R.id.buttonFinishProcess)
            val confirmation = waitForDialog("¿Desea finalizar el operativo?") as AlertDialog
            confirmation.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // The button posts its click, then the dismissal: only these run, not the answer queued after them.
            while (confirmation.isShowing) shadowOf(Looper.getMainLooper()).runOneTask()

            // The server finishes the operation and its answer waits on the main thread; the user leaves first.
            val end = System.currentTimeMillis() + 15000
            // The loop exits only when the server no longer lists operation 1 and the main looper
            // has a queued task, namely the answer. It fails after 15 seconds.
            while (operationActive() || shadowOf(Looper.getMainLooper()).isIdle) {
                if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for the finish's answer")
                Thread.sleep(20)
            }
            // The screen is destroyed first, so idling afterwards delivers the answer to a dead
            // screen.
            controller.pause().stop().destroy()
            ShadowLooper.idleMainLooper()

            // Comparing against an empty list prints any caught errors in the failure message.
            assertEquals(emptyList<Throwable>(), errors.toList())
            assertFalse(operationActive())
        } finally {
            // Restores the default handler even on failure, so other tests are unaffected.
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun operatorWithoutOperationIsToldSo() {
        loginToHome("grua2", "grua123")
        val operations = launch(OperationsActivity::class.java)
        val none = operations.findViewById<View>(R.id.viewNoOperative)
        waitUntil("the no-operation text") { none.visibility == View.VISIBLE }
        // With no operation, the operation view is GONE and not merely hidden.
        assertEquals(View.GONE, operations.findViewById<View>(R.id.viewOperative).visibility)
        assertTrue(texts(operations).contains("No tiene un operativo activo"))
    }
}
