/*
 * Runs the lot operator's check-out flow under Robolectric against the backend that the Jobs
 * helpers seed and query. Each test creates tow requests in given states, logs in as patio and
 * goes from the check-out menu through a list or search screen into InventoryCheckOutActivity. It
 * then checks what the screens sent by reading the server's inventory, status and evidence. The
 * screens must be reached in order, because each follow call takes the activity that the previous
 * screen started. One test holds the check-out screen's controller so that it can recreate the
 * screen while a photo is pending.
 */
package com.bridefen.appolomovil.inventory.checkout

import android.app.Activity
import android.content.Intent
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.Jobs.checkedIn
import com.bridefen.appolomovil.Jobs.delivered
import com.bridefen.appolomovil.Jobs.evidence
import com.bridefen.appolomovil.Jobs.evidenceText
import com.bridefen.appolomovil.Jobs.inventory
import com.bridefen.appolomovil.Jobs.items
import com.bridefen.appolomovil.Jobs.restartBackendWith
import com.bridefen.appolomovil.Jobs.status
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.uploadevidence.UploadEvidenceService
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.inventory.checkin.CheckRevisionTestBase
import com.bridefen.appolomovil.inventory.checkoutPendingList.CheckOutPendingListActivity
import com.bridefen.appolomovil.inventory.checkoutlist.InventoryCheckOutListActivity
import com.bridefen.appolomovil.inventory.checkoutmenu.CheckOutMenuActivity
import com.bridefen.appolomovil.inventory.checkoutsearch.InventoryCheckOutSearchActivity
import com.bridefen.appolomovil.inventory.pendingdateslist.PendingDateListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

/**
 * Request numbers restart in each test and follow the order of the seeding calls. In the first
 * test, for example, DEF456 is request 1 and ABC123 is request 2, shown as 0000002.
 */
class InventoryCheckOutTest : CheckRevisionTestBase() {

    @Test
    fun checkOutFromPendingDatesClosesRevisionAndUploadsEvidence() {
        // This parameter allows one new check-out photo. The photo downloaded from check-in is
        // shown but does not count: the first camera press is accepted, the second is refused, and
        // two thumbnails remain.
        restartBackendWith("photosOPS" to "1")
        delivered("DEF456")
        // Three requests are seeded: DEF456 is only delivered, ABC123 is checked in, and XYZ789 is
        // checked in with 2 as the second argument. Of these, only ABC123 is expected to reach
        // this operator's lists.
        val id = checkedIn("ABC123")
        checkedIn("XYZ789", 2)
        val dates = openFromCheckOutMenu("Lista de vehículos", PendingDateListActivity::class.java)
        val dateRows = rows(dates, R.id.recyclerViewInventories)
        assertEquals(1, dateRows.size)
        // There is a single date row, and its count of 1 is ABC123 alone.
        assertTrue(dateRows[0], dateRows[0].endsWith("Cantidad: 1"))
        clickRow(dates, R.id.recyclerViewInventories, "Cantidad: 1")
        val pending = follow(dates, CheckOutPendingListActivity::class.java)
        // Neither the request still to check in nor the other lot's checked-in one.
        assertEquals(listOf("Solicitud de grúa 0000002 - ABC123"), rows(pending, R.id.recyclerViewInventories))
        clickRow(pending, R.id.recyclerViewInventories, "ABC123")
        val checkOut = follow(pending, InventoryCheckOutActivity::class.java)

        // The check-out screen fills its fields after it starts, so the test polls. The request
        // number shows zero-padded to seven digits.
        waitUntil("the request to load") { checkOut.findViewById<TextView>(R.id.textViewTowRequestId).text == "0000002" }
        assertTrue(texts(checkOut).containsAll(listOf("ABC123", "TKL123", "Patio Norte", "CHEVROLET", "NEGRO")))
        click(checkOut, R.id.buttonContinue)

        // Items copied from the check-in ones.
        assertEquals(items(id, "OPI"), shownItems(checkOut))
        click(checkOut, R.id.buttonNext)

        // The earlier photo is downloaded from the server; a photo and a video are added, and the
        // limit of one new photo stops a second.
        clickRow(checkOut, R.id.recyclerViewPictures, "")
        var viewer: Intent? = null
        // The viewer intent is only started once the download has finished, so the test polls the
        // shadow's started activities and keeps the first one it finds.
        waitUntil("the downloaded photo to open") { shadowOf(checkOut).nextStartedActivity?.also { viewer = it } != null }
        assertEquals("image/*", viewer!!.type)
        // The file's text matches what the server holds for ABC123, which shows that the photo
        // came from the server rather than from the device.
        assertEquals("preliminary photo of ABC123", File(viewer!!.data!!.path!!).readText())
        click(checkOut, R.id.buttonPicturesCamera)
        answerPhotoCamera(checkOut)
        click(checkOut, R.id.buttonPicturesCamera)
        // The refused press starts no capture intent and shows the limit dialog instead.
        assertNull(startedForResult(checkOut, MediaStore.ACTION_IMAGE_CAPTURE))
        assertEquals("Máxima cantidad de fotos alcanzada", latestDialogMessage())
        click(checkOut, R.id.buttonVideoCamera)
        answerVideoCamera(checkOut, sharedFile("video.mp4", "recorded video".toByteArray()))
        // Two pictures are expected, the downloaded photo plus the single new one, along with one
        // video.
        assertEquals(2, checkOut.findViewById<RecyclerView>(R.id.recyclerViewPictures).adapter!!.itemCount)
        assertEquals(1, checkOut.findViewById<RecyclerView>(R.id.recyclerViewVideos).adapter!!.itemCount)
        click(checkOut, R.id.buttonNext)

        // The earlier observations on the first page, the check-out one on the second, then close.
        assertTrue(texts(checkOut).containsAll(listOf("Rayón en la puerta")))
        click(checkOut, R.id.buttonFinish)
        // On page 1, Finish only turns to page 2. It does not close the revision.
        assertEquals(View.VISIBLE, checkOut.findViewById<View>(R.id.viewPage2).visibility)
        // Left on the second page and back: the first page shows, and one tap only turns the page.
        val observations = checkOut.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        // setMaxLifecycle with commitNow takes the observations fragment down to STARTED and back
        // to RESUMED synchronously, as leaving and returning to the screen would, without
        // recreating it.
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED))
            checkOut.supportFragmentManager.beginTransaction().setMaxLifecycle(observations, state).commitNow()
        assertEquals(View.VISIBLE, checkOut.findViewById<View>(R.id.viewPage1).visibility)
        click(checkOut, R.id.buttonFinish)
        assertEquals("the second page, not closed", View.VISIBLE, checkOut.findViewById<View>(R.id.viewPage2).visibility)
        // The status is still 9, which shows that neither page turn closed the revision on the
        // server.
        assertEquals(9, status(id))
        type(checkOut, R.id.editTextParkingLotOperatorCheckOut, "Entregado al propietario")
        click(checkOut, R.id.buttonFinish)

        follow(checkOut, HomeActivity::class.java)
        val dialog = texts(waitForDialog("Envío Exitoso"))
        // dialog[1] is the dialog's second text. Here the inventory number is padded to five
        // digits, against seven for the tow request.
        assertTrue(dialog.toString(), dialog[1].startsWith("Solicitud de inventario número 00002"))

        assertEquals(10, status(id)) // VERIFICACION_SALIDA
        assertEquals(5, backend.BackendServer.store().closedBy(id, "checkOut"))
        // The check-out items must equal the check-in items, because they were copied and left
        // unchanged.
        assertEquals(items(id, "OPI"), items(id, "OPS"))
        assertEquals("Entregado al propietario", inventory(id)["parkingOperatorCheckOutObservations"].asString)

        // The close starts the upload service, but the test runs it by hand. Three entries are
        // expected: one OPG and two OPI, with OPI 2 holding the recorded video's bytes.
        runStartedService(UploadEvidenceService::class.java)
        waitUntil("the evidence upload") { evidence(id).size >= 3 }
        assertEquals(listOf("OPG 1", "OPI 1", "OPI 2"), evidence(id).sorted())
        assertEquals("recorded video", evidenceText(id, "OPI 2"))
    }

    @Test
    fun photoTakenWhileTheScreenIsRecreatedIsKept() {
        val id = checkedIn("ABC123")
        val search = openFromCheckOutMenu("Consultar", InventoryCheckOutSearchActivity::class.java)
        type(search, R.id.textInputEditTextInventoryRequest, "$id")
        click(search, R.id.buttonLoadInventory)
        var intent: Intent? = null
        waitUntil("the check-out to start") { intent = shadowOf(search).nextStartedActivity; intent != null }
        // The check-out is built from the captured intent with Robolectric.buildActivity instead
        // of follow. This gives the test the controller that takePhotoAcrossRecreation needs in
        // order to recreate the screen.
        val checkOut = Robolectric.buildActivity(InventoryCheckOutActivity::class.java, intent).setup()
        waitUntil("the request to load") { checkOut.get().findViewById<TextView>(R.id.textViewTowRequestId).text == "0000001" }
        click(checkOut.get(), R.id.buttonContinue)
        // The 2 passed below is the number of pictures expected after the photo is taken.
        click(checkOut.get(), R.id.buttonNext)
        // Beside the earlier photo.
        takePhotoAcrossRecreation(checkOut, 2)
    }

    @Test
    fun searchOpensCheckOutByPlateOrRequestNumberOnlyOnceCheckedIn() {
        delivered("ABC123")
        checkedIn("ABD456")
        checkedIn("ABE789", 2)
        val search = openFromCheckOutMenu("Consultar", InventoryCheckOutSearchActivity::class.java)

        // A single letter is too short: the short-search dialog shows and no screen starts.
        type(search, R.id.textInputEditTextVehiclePlate, "A")
        click(search, R.id.buttonSearchInventoryByPlate)
        assertEquals(app.getString(R.string.message_short_search), latestDialogMessage())
        assertNull(shadowOf(search).nextStartedActivity)

        // Two letters match ABD456 and ABE789, but only ABD456, checked in at this lot, is listed.
        type(search, R.id.textInputEditTextVehiclePlate, "AB")
        click(search, R.id.buttonSearchInventoryByPlate)
        val list = follow(search, InventoryCheckOutListActivity::class.java)
        assertEquals(listOf("Solicitud de grúa 0000002 - ABD456"), rows(list, R.id.recyclerViewInventories))
        clickRow(list, R.id.recyclerViewInventories, "ABD456")
        val checkOut = follow(list, InventoryCheckOutActivity::class.java)
        waitUntil("request 2 to load") { checkOut.findViewById<TextView>(R.id.textViewTowRequestId).text == "0000002" }

        // A request not yet checked in cannot be checked out.
        type(search, R.id.textInputEditTextInventoryRequest, "1")
        // The search screen is still alive behind the check-out opened above, so it can be used
        // again. Request 1 (ABC123) is only delivered, so its check-out screen shows the refusal
        // and finishes when the dialog is dismissed, leaving the status at 6.
        click(search, R.id.buttonLoadInventory)
        val refused = follow(search, InventoryCheckOutActivity::class.java)
        val message = "El estado actual del inventario que no permite realizar esta acción."
        waitForDialog(message).dismiss()
        waitUntil("the screen to close") { refused.isFinishing }
        assertEquals(6, status(1))
    }

    /** Logs in as the lot operator and opens the check-out menu's [row]. */
    private fun <T : Activity> openFromCheckOutMenu(row: String, screen: Class<T>): T {
        val home = loginToHome("patio", "patio123")
        val menu = openFromHome(home, R.string.button_inventory_check_out, CheckOutMenuActivity::class.java)
        // Menu rows are matched by their text, for example "Lista de vehículos" or "Consultar".
        clickRow(menu, R.id.recyclerViewMenuCheckOut, row)
        return follow(menu, screen)
    }
}
