/*
 * Drives the lot operator's vehicle check-in against the local backend, then checks what the
 * server stored. The flow is reached from pending dates or from search, and runs through the
 * request's general data, item ratings, photos and videos, and two pages of observations before
 * closing. Fixtures from Jobs (delivered, checkedIn) set up requests in a given state; status,
 * items, inventory and evidence read them back from the server. Screens are reached by following
 * the intents each one starts. checkInIntent captures the intent that search starts, so
 * checkInController can build the check-in activity itself and control its lifecycle. On the
 * screen, buttonContinue leaves the general data, buttonNext leaves the items and then the
 * evidence, and buttonFinish turns the observation page and then closes.
 */
package com.bridefen.appolomovil.inventory.checkin

import android.app.Activity
import android.app.ProgressDialog
import android.content.ClipData
import android.content.Intent
import android.graphics.Bitmap
import android.provider.MediaStore
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.bridefen.appolomovil.Jobs.api
import com.bridefen.appolomovil.Jobs.checkedIn
import com.bridefen.appolomovil.Jobs.delivered
import com.bridefen.appolomovil.Jobs.evidence
import com.bridefen.appolomovil.Jobs.evidenceText
import com.bridefen.appolomovil.Jobs.inventory
import com.bridefen.appolomovil.Jobs.items
import com.bridefen.appolomovil.Jobs.restartBackendWith
import com.bridefen.appolomovil.Jobs.status
import com.bridefen.appolomovil.Jobs.towRequest
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.uploadevidence.UploadEvidenceService
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.inventory.checkinlist.InventoryCheckInListActivity
import com.bridefen.appolomovil.inventory.checkinmenu.CheckInMenuActivity
import com.bridefen.appolomovil.inventory.checkinpendinglist.CheckInPendingListActivity
import com.bridefen.appolomovil.inventory.checkinsearch.InventoryCheckInSearchActivity
import com.bridefen.appolomovil.inventory.pendingdateslist.PendingDateListActivity
import com.bridefen.appolomovil.inventory.preliminary.QuantityDialogFragment
import com.travijuu.numberpicker.library.NumberPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * CheckRevisionTestBase supplies shownItems, which reads each item row as "PART quantity rating".
 */
class InventoryCheckInTest : CheckRevisionTestBase() {

    @Test
    fun checkInFromPendingDatesClosesRevisionAndUploadsEvidence() {
        val id = delivered("ABC123")
        // This request belongs to the other lot: the dates row counts only 1, and the pending list
        // holds ABC123 alone.
        delivered("XYZ789", 2)
        val dates = openFromCheckInMenu("Lista de vehículos", PendingDateListActivity::class.java)
        val dateRows = rows(dates, R.id.recyclerViewInventories)
        assertEquals(1, dateRows.size)
        assertTrue(dateRows[0], dateRows[0].endsWith("Cantidad: 1"))
        clickRow(dates, R.id.recyclerViewInventories, "Cantidad: 1")
        val pending = follow(dates, CheckInPendingListActivity::class.java)
        // The other lot's request of the same day is left out.
        assertEquals(listOf("Solicitud de grúa 0000001 - ABC123"), rows(pending, R.id.recyclerViewInventories))
        clickRow(pending, R.id.recyclerViewInventories, "ABC123")
        val checkIn = follow(pending, InventoryCheckInActivity::class.java)

        // General information of the request, as the preliminary inventory left it.
        waitUntil("the request to load") { checkIn.findViewById<TextView>(R.id.textViewTowRequestId).text == "0000001" }
        // Plate, tow truck plate, lot, brand and colour taken from the preliminary inventory.
        assertTrue(texts(checkIn).containsAll(listOf("ABC123", "TKL123", "Patio Norte", "CHEVROLET", "NEGRO")))
        click(checkIn, R.id.buttonContinue)

        // Items copied from the preliminary ones.
        assertEquals(items(id, "OPG"), shownItems(checkIn))
        click(checkIn, R.id.buttonNext)

        // The tow operator's photo is downloaded from the server.
        clickRow(checkIn, R.id.recyclerViewPictures, "")
        var viewer: Intent? = null
        waitUntil("the downloaded photo to open") { shadowOf(checkIn).nextStartedActivity?.also { viewer = it } != null }
        assertEquals(Intent.ACTION_VIEW, viewer!!.action)
        // The opened file holds what the backend serves for that preliminary photo, proving it was
        // downloaded rather than shown from a placeholder.
        assertEquals("preliminary photo of ABC123", File(viewer!!.data!!.path!!).readText())

        // A photo and a video of the parking operator.
        click(checkIn, R.id.buttonPicturesCamera)
        answerPhotoCamera(checkIn)
        click(checkIn, R.id.buttonVideoCamera)
        answerVideoCamera(checkIn, sharedFile("video.mp4", "recorded video".toByteArray()))
        // The pictures are the tow operator's photo plus the new one; the videos are just the
        // recorded one.
        assertEquals(2, checkIn.findViewById<RecyclerView>(R.id.recyclerViewPictures).adapter!!.itemCount)
        assertEquals(1, checkIn.findViewById<RecyclerView>(R.id.recyclerViewVideos).adapter!!.itemCount)
        click(checkIn, R.id.buttonNext)

        // Two pages of observations, then close.
        assertTrue(texts(checkIn).contains("Rayón en la puerta"))
        click(checkIn, R.id.buttonFinish)
        // The first Finish only turns to the second page.
        assertEquals(View.VISIBLE, checkIn.findViewById<View>(R.id.viewPage2).visibility)
        // Left on the second page and back: the first page shows, and one tap only turns the page.
        val observations = checkIn.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED))
            // Stepping the fragment down to STARTED and back to RESUMED plays a pause and resume
            // without recreating it.
            checkIn.supportFragmentManager.beginTransaction().setMaxLifecycle(observations, state).commitNow()
        assertEquals(View.VISIBLE, checkIn.findViewById<View>(R.id.viewPage1).visibility)
        // First-page texts typed with no pause before the close are sent too.
        type(checkIn, R.id.editTextOwnerOrDriver, "Conductor presente")
        type(checkIn, R.id.editTextInventoryItems, "Gato y cruceta")
        click(checkIn, R.id.buttonFinish)
        // Because the first page showed again after resuming, this tap turns the page, and status
        // 6 confirms nothing was closed.
        assertEquals("the second page, not closed", View.VISIBLE, checkIn.findViewById<View>(R.id.viewPage2).visibility)
        assertEquals(6, status(id))
        type(checkIn, R.id.editTextParkingLotOperator, "Llega con la llanta baja")
        click(checkIn, R.id.buttonFinish)

        follow(checkIn, HomeActivity::class.java)
        val dialog = texts(waitForDialog("Envío Exitoso"))
        assertTrue(dialog.toString(), dialog[1].startsWith("Solicitud de inventario número 00001"))
        assertTrue(checkIn.isFinishing)

        assertEquals(9, status(id)) // VERIFICACION_ENTRADA
        assertEquals(5, backend.BackendServer.store().closedBy(id, "checkIn"))
        // Nothing was re-rated, so the check-in items equal the preliminary ones.
        assertEquals(items(id, "OPG"), items(id, "OPI"))
        assertEquals("Llega con la llanta baja", inventory(id)["parkingOperatorObservations"].asString)
        assertEquals("Conductor presente", inventory(id)["userObservations"].asString)
        assertEquals("Gato y cruceta", inventory(id)["additionalInventoryParts"].asString)

        runStartedService(UploadEvidenceService::class.java)
        // Waits for at least the three uploads: the preliminary photo, the new photo and the
        // video.
        waitUntil("the evidence upload") { evidence(id).size >= 3 }
        // Entries read as origin and evidence type, sorted so the comparison does not depend on
        // upload order.
        assertEquals(listOf("OPG 1", "OPI 1", "OPI 2"), evidence(id).sorted())
        assertEquals("recorded video", evidenceText(id, "OPI 2"))
        // The camera's video (a content URI) is sent as a video, not under a .jpg name.
        val video = inventory(id)["inventoryEvidence"].asJsonArray.map { it.asJsonObject }
            .single { it["origen"].asString == "OPI" && it["inventoryEvidenceType"].asJsonObject["id"].asInt == 2 }["filePath"].asString
        assertTrue(video, video.endsWith(".mp4"))
    }

    @Test
    fun pendingListSaysNothingFoundWhenOnlyAnotherLotsRequestsAreLeft() {
        val id = delivered("ABC123")
        delivered("XYZ789", 2)
        val dates = openFromCheckInMenu("Lista de vehículos", PendingDateListActivity::class.java)
        rows(dates, R.id.recyclerViewInventories, 1)
        // The lot's only request is checked in from another device meanwhile; the other lot's is left.
        api("patio", "PUT", "api/inventoryRequest/$id/checkInRevision/open.json")
        // Opening and closing the revision through the API plays the check-in being done from
        // another device.
        api("patio", "PUT", "api/inventoryRequest/$id/checkInRevision/close.json")
        clickRow(dates, R.id.recyclerViewInventories, "Cantidad: 1")
        val pending = follow(dates, CheckInPendingListActivity::class.java)
        // The text is read only once the list's refresh has ended, so the nothing-found message
        // has had its chance to appear.
        waitUntil("the search to end") { !pending.findViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing }
        assertTrue(texts(pending).toString(), app.getString(R.string.inventories_not_found) in texts(pending))
        // Back on the dates, the reload finds none: the old row goes and the nothing-found view shows.
        val datesList = dates.supportFragmentManager.findFragmentById(R.id.contentFrame)!!
        for (state in listOf(Lifecycle.State.STARTED, Lifecycle.State.RESUMED))
            // The same pause and resume as above makes the dates list reload.
            dates.supportFragmentManager.beginTransaction().setMaxLifecycle(datesList, state).commitNow()
        waitUntil("the nothing-found view") { dates.findViewById<View>(R.id.viewNothingFound).isShown }
        assertFalse(dates.findViewById<View>(R.id.recyclerViewInventories).isShown)
    }

    @Test
    fun imagePickedOnceIsAddedOnceThoughThePickerReturnsItTwice() {
        val id = delivered("ABC123")
        val checkIn = openCheckIn(id)
        click(checkIn, R.id.buttonContinue)
        click(checkIn, R.id.buttonNext)

        // The picker hands back the one chosen image both as the data and in the clip data.
        val pictures = checkIn.findViewById<RecyclerView>(R.id.recyclerViewPictures)
        // Waits for the tow operator's photo, so the count starts from 1.
        waitUntil("the tow operator's photo") { pictures.adapter!!.itemCount == 1 }
        click(checkIn, R.id.buttonChoosePictures)
        val picker = startedForResult(checkIn, Intent.ACTION_OPEN_DOCUMENT)!!
        // Real JPEG bytes (40 by 30 pixels) so the picked file can be read as an image.
        val jpeg = ByteArrayOutputStream().also { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        val image = sharedFile("picked.jpg", jpeg.toByteArray())
        // The same URI goes in both the data and the clip data, which is how the test makes one
        // pick come back twice.
        shadowOf(checkIn).receiveResult(picker, Activity.RESULT_OK, Intent().setData(image).apply { clipData = ClipData.newRawUri("", image) })
        waitUntil { true }
        // The tow operator's photo plus the picked image counted once.
        assertEquals(2, pictures.adapter!!.itemCount)
    }

    @Test
    fun searchOpensCheckInByRequestNumberOrPlateAndTellsWhyItCannot() {
        delivered("ABC123")
        delivered("ABD456", 2)
        // Three requests: one pending in this lot, one pending in the other lot, and one already
        // checked in.
        checkedIn("ABE789")
        val search = openFromCheckInMenu("Consultar", InventoryCheckInSearchActivity::class.java)

        // A plate needs two characters or more.
        click(search, R.id.buttonSearchInventoryByPlate)
        assertEquals(app.getString(R.string.message_empty_search), latestDialogMessage())
        type(search, R.id.textInputEditTextVehiclePlate, "A")
        click(search, R.id.buttonSearchInventoryByPlate)
        // After the too-short plate, nothing has been started.
        assertEquals(app.getString(R.string.message_short_search), latestDialogMessage())
        assertNull(shadowOf(search).nextStartedActivity)

        // Pending check-ins of this lot that match; the other lot's match is only named when alone.
        type(search, R.id.textInputEditTextVehiclePlate, "ab")
        click(search, R.id.buttonSearchInventoryByPlate)
        val mine = follow(search, InventoryCheckInListActivity::class.java)
        assertEquals(listOf("Solicitud de grúa 0000001 - ABC123"), rows(mine, R.id.recyclerViewInventories))
        // "ABD" matches only the other lot's request, so the list shows it in the other-lot view,
        // together with that lot's name.
        type(search, R.id.textInputEditTextVehiclePlate, "ABD")
        click(search, R.id.buttonSearchInventoryByPlate)
        val other = follow(search, InventoryCheckInListActivity::class.java)
        waitUntil("the other lot's match") { other.findViewById<View>(R.id.viewInventoryFoundOfAnother).visibility == View.VISIBLE }
        assertTrue(texts(other).joinToString(), texts(other).any { "ABD456" in it && "Patio Sur" in it })

        // By request number: its own pending one opens; another lot's, a closed one and an unknown one are refused.
        type(search, R.id.textInputEditTextInventoryRequest, "1")
        click(search, R.id.buttonLoadInventory)
        val checkIn = follow(search, InventoryCheckInActivity::class.java)
        waitUntil("request 1 to load") { checkIn.findViewById<TextView>(R.id.textViewTowRequestId).text == "0000001" }
        // Request 2 is pending in the other lot, 3 is already checked in and 99 does not exist.
        // Each one still starts the check-in screen, which shows the message and finishes once it
        // is dismissed.
        for ((number, message) in listOf(
            "2" to "El estado actual del inventario que no permite realizar esta acción.",
            "3" to app.getString(R.string.inventory_not_found_or_closed_exception),
            "99" to "No se ha encontrado este inventario.")) {
            type(search, R.id.textInputEditTextInventoryRequest, number)
            click(search, R.id.buttonLoadInventory)
            val refused = follow(search, InventoryCheckInActivity::class.java)
            waitForDialog(message).dismiss()
            waitUntil("the screen to close") { refused.isFinishing }
        }
        // The refused attempt on request 2 left its status as it was.
        assertEquals(6, status(2)) // still ENTREGADO
    }

    @Test
    fun photoTakenWhileTheScreenIsRecreatedIsKept() {
        val checkIn = checkInController(delivered("ABC123"))
        click(checkIn.get(), R.id.buttonContinue)
        click(checkIn.get(), R.id.buttonNext)
        // Beside the tow operator's photo.
        takePhotoAcrossRecreation(checkIn, 2)
    }

    @Test
    fun leftWhileTheRequestLoadsTheScreenKeepsNoStaleLoadingDialog() {
        val intent = checkInIntent(delivered("ABC123"))
        val checkIn = Robolectric.buildActivity(InventoryCheckInActivity::class.java, intent)
            .create().start().postCreate(null).resume().pause().resume()
        waitUntil("the request to load") { checkIn.get().findViewById<TextView>(R.id.textViewTowRequestId).text == "0000001" }
        // Fails only if a ProgressDialog is still showing after the request has loaded.
        waitUntil("no loading dialog") { ShadowDialog.getShownDialogs().none { it is ProgressDialog && it.isShowing } }
    }

    @Test
    fun checkInKeepsToTheRequiredFieldsItemRatingsAndEvidenceLimits() {
        // photosOPI set to 1 lets the parking operator add one photo at most.
        restartBackendWith("photosOPI" to "1")
        // withVideo gives the preliminary inventory a video, which the check-in's video limit then
        // counts.
        val id = delivered("ABC123", withVideo = true)
        // Syncs the tables so the brand suggestions exist for pick to choose from.
        val checkIn = openCheckIn(id, sync = true)

        // The plate is required.
        type(checkIn, R.id.editTextImmobilizationPlate, "")
        click(checkIn, R.id.buttonContinue)
        assertEquals(app.getString(R.string.info_incomplete), latestDialogMessage())
        type(checkIn, R.id.editTextImmobilizationPlate, "ABC124")
        // So is the brand: one typed over no longer counts.
        dismissDialogs()
        type(checkIn, R.id.autocompleteTextViewBrand, "OTRA MARCA")
        click(checkIn, R.id.buttonContinue)
        waitForDialog(app.getString(R.string.info_incomplete))
        // Picking the suggestion for "chev" sets a brand from the synced list, which the screen
        // accepts.
        pick(checkIn.window.decorView, R.id.autocompleteTextViewBrand, "chev")
        click(checkIn, R.id.buttonContinue)

        // An item counted without a rating stops the inventory until it is rated.
        val radio = shownItems(checkIn).indexOfFirst { it.startsWith("RADIO") }
        rowView(checkIn.findViewById(R.id.recyclerViewMotorcycleInventory), radio).findViewById<View>(R.id.textViewQuantity).performClick()
        waitUntil("the quantity dialog") { checkIn.supportFragmentManager.fragments.any { it is QuantityDialogFragment } }
        val quantity = checkIn.supportFragmentManager.fragments.first { it is QuantityDialogFragment }.requireView()
        // Quantity 2 with no rating yet, shown as "RADIO 2 -".
        quantity.findViewById<NumberPicker>(R.id.numberPickerQuantity).value = 2
        quantity.findViewById<View>(R.id.acceptPickerButton).performClick()
        waitUntil { true }
        assertEquals("RADIO 2 -", shownItems(checkIn)[radio])
        click(checkIn, R.id.buttonNext)
        assertEquals(app.getString(R.string.inventory_incomplete_message), latestDialogMessage())
        // Rating it regular turns the row into "RADIO 2 R", which the server keeps below.
        rowView(checkIn.findViewById(R.id.recyclerViewMotorcycleInventory), radio).findViewById<View>(R.id.radioButtonRegular).performClick()
        click(checkIn, R.id.buttonNext)

        // The tow operator's video is downloaded; no second video, and one photo of the parking operator at most.
        clickRow(checkIn, R.id.recyclerViewVideos, "")
        var player: Intent? = null
        waitUntil("the downloaded video to play") { shadowOf(checkIn).nextStartedActivity?.also { player = it } != null }
        assertEquals("video/*", player!!.type)
        assertEquals("preliminary video of ABC123", File(player!!.data!!.path!!).readText())
        click(checkIn, R.id.buttonVideoCamera)
        // With the preliminary video present, no capture starts; the limit message is shown
        // instead.
        assertNull(startedForResult(checkIn, MediaStore.ACTION_VIDEO_CAPTURE))
        assertEquals("Máxima cantidad de fotos alcanzada", latestDialogMessage())
        click(checkIn, R.id.buttonPicturesCamera)
        answerPhotoCamera(checkIn)
        click(checkIn, R.id.buttonPicturesCamera)
        // The second photo is refused by the limit of 1, so no capture intent is started.
        assertNull(startedForResult(checkIn, MediaStore.ACTION_IMAGE_CAPTURE))
        assertEquals("Máxima cantidad de fotos alcanzada", latestDialogMessage())
        // The tow operator's photo plus the one photo allowed.
        assertEquals(2, checkIn.findViewById<RecyclerView>(R.id.recyclerViewPictures).adapter!!.itemCount)
        click(checkIn, R.id.buttonNext)
        click(checkIn, R.id.buttonFinish)
        // The first Finish turns the page and the second one closes.
        click(checkIn, R.id.buttonFinish)
        follow(checkIn, HomeActivity::class.java)

        // The plate retyped on the general page is what the server stores.
        assertEquals("ABC124", towRequest(id)["immobilizationPlate"].asString)
        assertTrue(items(id, "OPI").contains("RADIO 2 R"))
        runStartedService(UploadEvidenceService::class.java)
        waitUntil("the evidence upload") { evidence(id).size >= 3 }
        // Uploaded here: the preliminary photo and video (OPG 1, OPG 2) and the single check-in
        // photo (OPI 1).
        assertEquals(listOf("OPG 1", "OPG 2", "OPI 1"), evidence(id))
    }

    /** Logs in as the lot operator and opens request [id]'s check-in through the search screen. */
    private fun openCheckIn(id: Long, sync: Boolean = false): InventoryCheckInActivity = checkInController(id, sync).get()

    /** As openCheckIn (syncing the tables when asked), giving the controller that runs the screen's life as the system does. */
    private fun checkInController(id: Long, sync: Boolean = false): ActivityController<InventoryCheckInActivity> {
        // setup takes the activity through create, start and resume, as checkInController's own
        // doc says the system would.
        val checkIn = Robolectric.buildActivity(InventoryCheckInActivity::class.java, checkInIntent(id, sync)).setup()
        // Request ids in these tests show as 0000001 only for the first fixture, so callers pass
        // that request.
        waitUntil("the request to load") { checkIn.get().findViewById<TextView>(R.id.textViewTowRequestId).text == "0000001" }
        return checkIn
    }

    /** Logs in as the lot operator (syncing the tables when asked) and opens the check-in menu's [row]. */
    private fun <T : Activity> openFromCheckInMenu(row: String, screen: Class<T>, sync: Boolean = false): T {
        val home = loginToHome("patio", "patio123")
        // The sync runs from home before the menu is opened.
        if (sync) syncData(home)
        val menu = openFromHome(home, R.string.button_inventory_check, CheckInMenuActivity::class.java)
        clickRow(menu, R.id.recyclerViewMenuCheckIn, row)
        return follow(menu, screen)
    }

    /** The intent the search screen starts the check-in of request [id] with. */
    private fun checkInIntent(id: Long, sync: Boolean = false): Intent {
        // Goes through the search screen, so the intent carries exactly the extras the app itself
        // starts the check-in with.
        val search = openFromCheckInMenu("Consultar", InventoryCheckInSearchActivity::class.java, sync)
        type(search, R.id.textInputEditTextInventoryRequest, "$id")
        click(search, R.id.buttonLoadInventory)
        var intent: Intent? = null
        waitUntil("the check-in to start") {
            // Drains started intents until it reaches the check-in one; intents for other screens
            // are discarded.
            intent = generateSequence { shadowOf(search).nextStartedActivity }
                .firstOrNull { it.component?.className == InventoryCheckInActivity::class.java.name }
            intent != null
        }
        // Only the intent is returned, so the caller builds and controls the activity itself.
        return intent!!
    }
}
