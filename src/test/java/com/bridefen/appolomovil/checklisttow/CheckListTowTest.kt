/*
 * Drives the tow operator's pre-operational checklist against the in-process backend. Logging in
 * as grua leads to the checklist screen, and each row is rated with its radio buttons. Saving then
 * either sends the list and opens home, or logs the operator out and blocks login for a wait. The
 * backend store is read back to check what was sent, and SessionPreferences shows whether the
 * session survived. rateEach is the shared step that reaches each recycled row before clicking it.
 */
package com.bridefen.appolomovil.checklisttow

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.restartBackendWith
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class CheckListTowTest : AppTestBase() {

    /**
     * A getter, so each use calls store() again instead of keeping the first result.
     */
    private val store get() = backend.BackendServer.store()

    @Test
    fun allGoodChecklistIsSentAndOpensHomeForTheRestOfTheDay() {
        val checklist = follow(login("grua", "grua123"), CheckListTowActivity::class.java)
        fillChecklist(checklist, R.id.radioButtonGood)
        follow(checklist, HomeActivity::class.java)

        assertEquals(1, store.checklists().size)
        val items = store.checklists()[0]
        // Each of the 40 items comes back as a "name: RATING" string.
        assertEquals(40, items.size)
        assertTrue(items.toString(), items.all { it.endsWith(": GOOD") })
        assertEquals("Licencia de tránsito: GOOD", items[0])

        // The next login goes straight home.
        SessionPreferences.sessionPreferences(app).authToken = null
        follow(login("grua", "grua123"), HomeActivity::class.java)
    }

    @Test
    fun aBadItemLogsOutMailsTheCoordinatorsAndMakesTheOperatorWait() {
        val checklist = follow(login("grua", "grua123"), CheckListTowActivity::class.java)
        // One bad row among good ones is enough to fail the checklist.
        rateEach(checklist) { if (it == 1) R.id.radioButtonBad else R.id.radioButtonGood }
        click(checklist, R.id.buttonSave)
        val login = follow(checklist, LoginActivity::class.java)

        assertNull(SessionPreferences.sessionPreferences(app).authToken)
        // The mail is polled for, because it may arrive after the login screen is already shown.
        waitUntil("the mail") { store.mailSubjects().isNotEmpty() }
        assertEquals(listOf("Lista de chequeo con fallas - grúa TKL123"), store.mailSubjects())
        assertTrue(store.checklists()[0].contains("SOAT: BAD"))

        // Logging in again only tells the operator how long to wait.
        type(login, R.id.textInputUsername, "grua")
        type(login, R.id.textInputPassword, "grua123")
        click(login, R.id.buttonLogin)
        assertEquals("Acceso no autorizado por 30 minutos debido a que la grúa no cumple con el chequeo preoperacional",
            dialogMessage(login))
        assertNull(shadowOf(login).nextStartedActivity)
    }

    @Test
    fun onceTheWaitIsOverTheChecklistIsAskedAgain() {
        // A zero-minute wait lets the login right after a failed checklist through, and that login
        // must lead to the checklist again, not home.
        restartBackendWith("checklistWaitMinutes" to "0")
        val checklist = follow(login("grua", "grua123"), CheckListTowActivity::class.java)
        // Every row but the first is not-applicable, which still counts as answered, so the save
        // goes through and the bad first row logs the operator out.
        rateEach(checklist) { if (it == 0) R.id.radioButtonBad else R.id.radioButtonNA }
        click(checklist, R.id.buttonSave)
        val login = follow(checklist, LoginActivity::class.java)

        type(login, R.id.textInputUsername, "grua")
        type(login, R.id.textInputPassword, "grua123")
        click(login, R.id.buttonLogin)
        follow(login, CheckListTowActivity::class.java)
    }

    @Test
    fun anIncompleteChecklistIsNotSent() {
        val checklist = follow(login("grua", "grua123"), CheckListTowActivity::class.java)
        // Row 5 is left unrated and every other row is good.
        rateEach(checklist) { if (it == 5) null else R.id.radioButtonGood }
        click(checklist, R.id.buttonSave)

        assertEquals(app.getString(R.string.inventory_incomplete_message), dialogMessage(checklist))
        // Nothing reaches the store, no screen starts and the session token stays, so the operator
        // can finish the list and save again.
        assertEquals(0, store.checklists().size)
        assertNull(shadowOf(checklist).nextStartedActivity)
        assertNotNull(SessionPreferences.sessionPreferences(app).authToken)
    }

    /** Rates each item with the radio button [ratingId] gives for its position (none for null). */
    private fun rateEach(checklist: Activity, ratingId: (Int) -> Int?) {
        val list = checklist.findViewById<RecyclerView>(R.id.recyclerViewCheckListTow)
        // The row count comes from the adapter, so rows that are not laid out yet are covered too.
        for (i in 0 until list.adapter!!.itemCount) {
            // A null rating skips the row and leaves it unanswered.
            val id = ratingId(i) ?: continue
            list.scrollToPosition(i)
            // A RecyclerView only has view holders for laid-out rows, so the test scrolls first
            // and waits for the holder; this makes the click land on row i and not on a recycled
            // view.
            waitUntil("checklist row $i") { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(id).performClick()
        }
    }
}
