/*
 * Tests the search for requests a tow operator answered on a given day. search() sets a date in
 * the picker and runs the search. The first test finds only grua's own request from today and
 * checks how the date is shown on both screens. The second test checks the message for a missing
 * date and for a day with no answers, and whether each screen stays open.
 */
package com.bridefen.appolomovil.towrequestansweredlist

import android.app.DatePickerDialog
import android.content.DialogInterface
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.Jobs.agentRequestsTow
import com.bridefen.appolomovil.Jobs.acceptedTowRequest
import com.bridefen.appolomovil.Jobs.towOperatorAccepts
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.SearchTowRequestByDateActivity
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

class TowRequestAnsweredListTest : AppTestBase() {

    /** Picks [day] in the search screen's calendar and searches. */
    private fun search(screen: SearchTowRequestByDateActivity, day: Calendar) {
        click(screen, R.id.dateButton)
        // The date button opens the picker, so the latest dialog is that picker.
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, like DatePicker's month, so it is passed unchanged.
        picker.datePicker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Lets the date-set callback update the screen before the search runs.
        ShadowLooper.idleMainLooper()
        click(screen, R.id.searchTowRequest)
    }

    @Test
    fun operatorListsTheRequestsHeAnsweredOnADay() {
        val mine = acceptedTowRequest("ABC123")
        towOperatorAccepts(agentRequestsTow("DEF456"), "grua2")
        val home = loginToHome("grua", "grua123")

        val search = openFromHome(home, R.string.search_tow_request, SearchTowRequestByDateActivity::class.java)
        val today = Calendar.getInstance()
        search(search, today)
        // The shown month is one-based: month index 2 on day 5 appears as "5 / 3 / <year>".
        assertEquals("${today.get(Calendar.DAY_OF_MONTH)} / ${today.get(Calendar.MONTH) + 1} / ${today.get(Calendar.YEAR)}",
            textOf(search, R.id.textDate))

        val answered = follow(search, TowRequestAnsweredListActivity::class.java)
        // DEF456 was accepted by grua2, so grua's list has exactly one row.
        assertEquals(listOf("Solicitud $mine\n Placa ABC123  AUTOMOVIL"), rows(answered, R.id.recyclerViewAnswered))
        // The title uses SimpleDateFormat with the default locale.
        assertEquals("Solicitudes atendidas el " + java.text.SimpleDateFormat("dd MMMM yyyy").format(today.time),
            textOf(answered, R.id.titleView))
    }

    @Test
    fun searchWithoutDateOrOnADayWithoutAnswersSaysSo() {
        acceptedTowRequest("ABC123")
        loginToHome("grua", "grua123")

        val withoutDate = launch(SearchTowRequestByDateActivity::class.java)
        click(withoutDate, R.id.searchTowRequest)
        waitForDialog("Seleccione una fecha válida.")
        dismissDialogs()
        // Searching without a date shows the warning and then finishes the screen.
        assertTrue(withoutDate.isFinishing)

        val search = launch(SearchTowRequestByDateActivity::class.java)
        // Yesterday has no answers because every request here is created during the test.
        search(search, Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) })
        waitForDialog("No se encontraron solicitudes atendidas en esa fecha")
        dismissDialogs()
        // With a date set, the empty result leaves the screen open.
        assertFalse(search.isFinishing)
    }
}
