/*
 * Tests the tow operator's preliminary inventory under Robolectric. Each test creates a tow
 * request through the API helpers and opens InventoryPreliminaryActivity from the request's detail
 * with the PreliminaryTestSupport gestures. It then goes through general info, items, pictures and
 * observations in that order, and checks what the server stored after Finish. Evidence taken on
 * the device is kept in the Room database until UploadEvidenceService sends it, so the tests run
 * that service themselves and poll the server and the notifications. Parameters set through
 * restartBackendWith change the photo and video limits and whether another vehicle is offered
 * after the close. Two tests recreate the screen through its ActivityController to check that an
 * open dialog and a pending photo survive.
 */
package com.bridefen.appolomovil.inventory.preliminary

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.Jobs.acceptedTowRequest
import com.bridefen.appolomovil.Jobs.api
import com.bridefen.appolomovil.Jobs.evidenceFile
import com.bridefen.appolomovil.Jobs.inventory
import com.bridefen.appolomovil.Jobs.restartBackendWith
import com.bridefen.appolomovil.Jobs.status
import com.bridefen.appolomovil.Jobs.towOperatorAccepts
import com.bridefen.appolomovil.Jobs.towRequest
import com.bridefen.appolomovil.Jobs.towRequestBody
import com.bridefen.appolomovil.Jobs.uploadEvidence
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.inventory.preliminary.addvehicle.AddVehicleActivity
import com.bridefen.appolomovil.inventory.preliminary.generalinfo.GeneralInfoFragment
import com.bridefen.appolomovil.uploadevidence.UploadEvidenceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import com.google.gson.JsonObject
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/**
 * Each test starts from its own new request. Most tests reach the form through openInventory,
 * which logs in as grua and syncs the tables first.
 */
class InventoryPreliminaryTest : PreliminaryTestSupport() {

    @Test
    fun inventoryIsFilledClosedOnTheServerAndItsEvidenceUploaded() {
        val id = acceptedTowRequest("ABC123")
        val inventory = openInventory(id, "ABC123")
        // This request gets the vehicle inventory, not the motorcycle one.
        assertTrue("Inventario de vehículo" in texts(inventory) && "Inventario de moto" !in texts(inventory))
        fillGeneralInfo(inventory)

        // setQuantity presses increment 2 minus the count the dialog opens at, so the item ends at
        // 2 whatever the starting value was.
        setQuantity(inventory, itemRow(inventory, 0), 2)
        waitUntil("the quantity shown") { texts(itemRow(inventory, 0)) == listOf("ESPEJO RETROVISOR DERECHO", "2") }
        // Only item 0 is rated. This is why the closed inventory later holds exactly one status
        // that has a rating.
        itemRow(inventory, 0).findViewById<View>(R.id.radioButtonGood).performClick()
        click(inventory, R.id.buttonNext)

        waitUntil("the pictures tab") { "Agregue hasta 10 fotos del vehículo" in texts(inventory) }
        assertTrue(texts(inventory).toString(), "Grabe un video de máximo 30 segundos" in texts(inventory))
        // The camera app writes the photo at the address it is given.
        click(inventory, R.id.buttonPicturesCamera)
        val cameraBytes = "foto de la camara".toByteArray()
        // The bytes are written where the capture intent points, so the uploaded file can later be
        // matched byte for byte against cameraBytes.
        answerPhotoCamera(inventory, cameraBytes)
        // The gallery hands back two pictures.
        click(inventory, R.id.buttonChoosePictures)
        // The gallery is opened with ACTION_OPEN_DOCUMENT. The result carries two picks in
        // clipData rather than in data, which exercises multiple selection.
        val gallery = shadowOf(inventory).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.action)
        val picked = ClipData.newRawUri("fotos", sharedFile("galeria1.jpg", "galeria 1".toByteArray()))
        picked.addItem(ClipData.Item(sharedFile("galeria2.jpg", "galeria 2".toByteArray())))
        shadowOf(inventory).receiveResult(gallery, Activity.RESULT_OK, Intent().apply { clipData = picked })
        // The camera app records a video no longer than the parameter says.
        click(inventory, R.id.buttonVideoCamera)
        val videoBytes = "video de la camara".toByteArray()
        // The returned intent is the video capture request. Its duration extra is 30, the limit
        // this test sees without restartBackendWith.
        val video = answerVideoCamera(inventory, sharedFile("video.mp4", videoBytes))
        assertEquals(30, video.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
        waitUntil("the thumbnails") {
            // Three pictures come from one camera photo plus two gallery picks, and there is one
            // video.
            inventory.findViewById<RecyclerView>(R.id.recyclerViewPictures).adapter!!.itemCount == 3 &&
                inventory.findViewById<RecyclerView>(R.id.recyclerViewVideos).adapter!!.itemCount == 1
        }
        click(inventory, R.id.buttonNext)

        type(inventory, R.id.editTextTowOperator, "Rayon en la puerta")
        type(inventory, R.id.editTextOwnerOrDriver, "Sin comentarios")
        // Back to the pictures and forward again, the fields still show the texts.
        click(inventory, R.id.buttonBack)
        // Waiting for the camera button makes sure the pictures page is showing before Next is
        // pressed again.
        waitShown(inventory, R.id.buttonPicturesCamera)
        click(inventory, R.id.buttonNext)
        waitUntil("the texts shown again") { "Rayon en la puerta" in texts(inventory) && "Sin comentarios" in texts(inventory) }
        click(inventory, R.id.buttonFinish)
        // With addVehicle left unchanged, the close leads to AddVehicleActivity. The test with "N"
        // sees the screen finish instead.
        follow(inventory, AddVehicleActivity::class.java)

        val closed = inventory(id)
        // Status 5 follows the close. Each chosen catalogue entry was picked by a typed prefix:
        // "maz" gives MAZDA, "bla" gives BLANCO, and "Particular" gives service 1.
        assertEquals(5, status(id))
        assertEquals("MAZDA", closed["brand"].asJsonObject["description"].asString)
        assertEquals("BLANCO", closed["color"].asJsonObject["description"].asString)
        assertEquals(1, closed["service"].asJsonObject["id"].asInt)
        assertEquals("Rayon en la puerta", closed["towOperatorObservations"].asString)
        assertEquals("Sin comentarios", closed["userObservations"].asString)
        // Only rated items carry a rating. The single rated item has quantity 2, a Good rating
        // stored as B, and vehicle part 1.
        val rated = closed["inventoryItemStatuses"].asJsonArray.map { it.asJsonObject }.filter { it.has("rating") }
        assertEquals(1, rated.size)
        assertEquals(2, rated[0]["quantity"].asInt)
        assertEquals("B", rated[0]["rating"].asString)
        assertEquals(1, rated[0]["inventoryVehiclePart"].asJsonObject["id"].asInt)

        // The evidence waits in Room for UploadEvidenceService, which the close starts.
        val evidenceDao = PGRoomDatabase.pgRoomDatabase(app).localEvidenceDao()
        // Four local evidences are unsynced before the service runs: one camera photo, two gallery
        // photos and one video.
        assertEquals(4, evidenceDao.getEvidencesByInventorySynced(false).blockingGet().size)
        runStartedService(UploadEvidenceService::class.java)
        waitUntil("the upload") { inventory(id)["inventoryEvidence"].asJsonArray.size() == 4 }
        // Polled apart from the server count: no row may be left unsynced in Room once the upload
        // ends.
        waitUntil("Room emptied") { evidenceDao.getEvidencesByInventorySynced(false).blockingGet().isEmpty() }
        val evidence = inventory(id)["inventoryEvidence"].asJsonArray.map { it.asJsonObject }
        // The sorted type ids are three 1s for the photos and one 2 for the video.
        assertEquals(listOf(1, 1, 1, 2), evidence.map { it["inventoryEvidenceType"].asJsonObject["id"].asInt }.sorted())
        // Each file is fetched by its stored path. The camera photo and the video must be found
        // among them byte for byte.
        val files = evidence.map { evidenceFile(it["filePath"].asString).toList() }
        assertTrue(cameraBytes.toList() in files)
        assertTrue(videoBytes.toList() in files)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Notifications are posted asynchronously, so the success text is polled for.
        waitUntil("the upload notification") {
            notifications.allNotifications.any { shadowOf(it).contentText == "Evidencias subidas exitosamente" }
        }
    }

    @Test
    fun generalInfoChecksTheRequiredFieldsAndAuditsAChangedPlate() {
        val id = acceptedTowRequest("ABC123")
        val inventory = openInventory(id, "ABC123")
        // Without a brand, Continue shows the incomplete dialog and leaves the form on general
        // info.
        fillGeneralInfo(inventory, brand = false)
        waitUntil("the incomplete message") { latestDialogMessage() == "La información está incompleta" }
        assertTrue(inventory.findViewById<View>(R.id.buttonContinue).isShown)
        // A brand picked and then typed over no longer counts.
        dismissDialogs()
        // pick types the prefix and chooses a suggestion. Typing "MAZDA 3" over it afterwards
        // drops the choice, so Continue refuses again.
        pick(inventory.window.decorView, R.id.autocompleteTextViewBrand, "maz")
        type(inventory, R.id.autocompleteTextViewBrand, "MAZDA 3")
        click(inventory, R.id.buttonContinue)
        waitForDialog("La información está incompleta")

        pick(inventory.window.decorView, R.id.autocompleteTextViewBrand, "maz")
        // A new plate is typed here, with an observation, before Continue.
        type(inventory, R.id.editTextLicensePlate, "XYZ789")
        type(inventory, R.id.editTextObservation, "Placa mal digitada por el agente")
        click(inventory, R.id.buttonContinue)
        // itemRow waits for row 0, which shows that the form moved on to the items page.
        itemRow(inventory, 0)
        // The change of plate of a request in process is audited on the server.
        waitUntil("the audit") { towRequest(id)["immobilizationPlate"].asString == "XYZ789" }
    }

    @Test
    fun itemsNeedARatingAndACancelledRequestIsNotClosed() {
        val id = acceptedTowRequest("ABC123")
        val inventory = openInventory(id, "ABC123")
        fillGeneralInfo(inventory)
        setQuantity(inventory, itemRow(inventory, 0), 2)
        waitUntil("the quantity shown") { texts(itemRow(inventory, 0)) == listOf("ESPEJO RETROVISOR DERECHO", "2") }
        // Opened again, the dialog starts at the item's count.
        assertEquals(2, setQuantity(inventory, itemRow(inventory, 0), 2))
        click(inventory, R.id.buttonNext)
        // Item 1 is still unrated, so Next stops with the rating message.
        waitUntil("the incomplete message") { latestDialogMessage() == "Califique todos los elementos antes de continuar." }
        // A rating given to an item counted 0 makes it 1.
        itemRow(inventory, 1).findViewById<View>(R.id.radioButtonRegular).performClick()
        assertEquals(listOf("ESPEJO RETROVISOR IZQUIERDO", "1"), texts(itemRow(inventory, 1)))
        itemRow(inventory, 0).findViewById<View>(R.id.radioButtonGood).performClick()
        click(inventory, R.id.buttonNext)
        waitShown(inventory, R.id.buttonPicturesCamera)
        click(inventory, R.id.buttonNext)
        waitShown(inventory, R.id.buttonFinish)

        // Meanwhile the agent cancels the request: the server refuses the close (409).
        api("agente", "DELETE", "api/towRequest/$id/cancel.json?cancelObservation=Retirado&cancellationType=1")
        // The cancel arrives while the form is on its last page, so only Finish meets it. The
        // error dialog leaves the screen open, nothing is started, and the status stays at 7.
        click(inventory, R.id.buttonFinish)
        waitUntil("the close error") { latestDialogMessage() == "El inventario no existe o ya está cerrado" }
        assertTrue(!inventory.isFinishing && shadowOf(inventory).nextStartedActivity == null)
        assertEquals(7, status(id))
    }

    @Test
    fun photoAndVideoLimitsAndAddVehicleComeFromTheParameters() {
        // Here one photo is allowed, videos are limited to 15 seconds, and addVehicle is N. These
        // changes show up in the tab texts, in the limits and in what follows the close.
        restartBackendWith("photosOPG" to "1", "videoSeconds" to "15", "addVehicle" to "N")
        val id = acceptedTowRequest("ABC123")
        val inventory = openInventory(id, "ABC123")
        fillGeneralInfo(inventory)
        itemRow(inventory, 0)
        click(inventory, R.id.buttonNext)
        waitUntil("the pictures tab") { "Agregue hasta 1 fotos del vehículo" in texts(inventory) }
        assertTrue("Grabe un video de máximo 15 segundos" in texts(inventory))

        click(inventory, R.id.buttonPicturesCamera)
        answerPhotoCamera(inventory, byteArrayOf(1))
        // Clears the queue so that the next check sees only what the second camera press starts.
        drainStartedActivities(inventory)
        click(inventory, R.id.buttonPicturesCamera)
        assertEquals("Máxima cantidad de fotos alcanzada", latestDialogMessage())
        assertEquals(null, shadowOf(inventory).nextStartedActivityForResult)
        click(inventory, R.id.buttonChoosePictures)
        val gallery = shadowOf(inventory).nextStartedActivityForResult.intent
        // Clears the earlier limit dialog, so the message checked next can only come from the
        // gallery result.
        ShadowDialog.reset()
        shadowOf(inventory).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(sharedFile("galeria.jpg", byteArrayOf(2))))
        // A picked gallery photo is refused after the camera photo as well, so the limit of 1
        // counts both sources.
        assertEquals("Máxima cantidad de fotos alcanzada", latestDialogMessage())

        click(inventory, R.id.buttonVideoCamera)
        val video = answerVideoCamera(inventory, sharedFile("video.mp4", byteArrayOf(3)))
        assertEquals(15, video.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
        drainStartedActivities(inventory)
        click(inventory, R.id.buttonVideoCamera)
        // A second video starts no capture, and exactly one photo and one video remain.
        assertEquals(null, shadowOf(inventory).nextStartedActivityForResult)
        assertEquals(1, inventory.findViewById<RecyclerView>(R.id.recyclerViewPictures).adapter!!.itemCount)
        assertEquals(1, inventory.findViewById<RecyclerView>(R.id.recyclerViewVideos).adapter!!.itemCount)

        click(inventory, R.id.buttonNext)
        waitShown(inventory, R.id.buttonFinish)
        click(inventory, R.id.buttonFinish)
        // addVehicle "N": the closed inventory ends the screen without offering another vehicle.
        waitUntil("the inventory to close") { inventory.isFinishing }
        // Because addVehicle is N, the screen finishes and nothing new is started.
        assertEquals(null, shadowOf(inventory).nextStartedActivityForResult)
        assertEquals(5, status(id))

        // Without the server the upload of the photo and the video fails, and says so.
        backend.BackendServer.stop()
        // With the server stopped, both uploads fail. The notice counts 2, the photo and the
        // video.
        runStartedService(UploadEvidenceService::class.java)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil("the failure notice") {
            notifications.allNotifications.any { shadowOf(it).contentText?.contains("2 evidencias aún no han sido enviadas") == true }
        }
    }

    @Test
    fun photosAlreadyOnTheServerStayWhenMoreArePicked() {
        val id = acceptedTowRequest("ABC123")
        // The tow operator's app had already sent two photos of this inventory.
        api("grua", "PUT", "api/inventoryRequest/$id/preliminaryRevision/open.json")
        // Two OPG photos are sent under the request's preliminary revision before the device opens
        // the inventory.
        uploadEvidence(id, "OPG", "photo", "primera foto")
        uploadEvidence(id, "OPG", "photo", "segunda foto")
        val inventory = openInventory(id, "ABC123")
        fillGeneralInfo(inventory)
        itemRow(inventory, 0)
        click(inventory, R.id.buttonNext)
        waitShown(inventory, R.id.buttonPicturesCamera)
        val pictures = inventory.findViewById<RecyclerView>(R.id.recyclerViewPictures)
        // The two server photos appear in the pictures list after the page shows, so the test
        // polls for them.
        waitUntil("the two photos from the server") { pictures.adapter?.itemCount == 2 }

        click(inventory, R.id.buttonChoosePictures)
        val gallery = shadowOf(inventory).nextStartedActivityForResult.intent
        shadowOf(inventory).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(sharedFile("galeria.jpg", "galeria".toByteArray())))
        // 3 is 2 from the server plus 1 picked, which shows that picking adds to the list and does
        // not replace it.
        assertEquals(3, pictures.adapter!!.itemCount)
    }

    @Test
    fun subpoenaNumberOutsideTheParameterRangeIsRefused() {
        // The agent immobilized the vehicle by subpoena C35 number 999; the parameters allow 1000..99999999.
        val request = towRequestBody("CMP123").apply {
            // The immobilization type is set to 2, with subpoena id 4 and number 999.
            getAsJsonObject("vehicleImmobilization").getAsJsonObject("immobilizationType").addProperty("id", 2)
            add("subpoena", JsonObject().apply { addProperty("id", 4) })
            addProperty("subpoenaNum", "999")
        }
        val id = api("agente", "POST", "api/towRequest.json", request).asJsonObject["id"].asLong
        towOperatorAccepts(id)
        val inventory = openInventory(id, "CMP123")
        val generalInfo = inventory.supportFragmentManager.fragments.filterIsInstance<GeneralInfoFragment>().single()
        // The range comes from the parameters after the fragment opens. Waiting until
        // maxComparendo is set makes sure the number is checked against it.
        waitUntil("the subpoena number range") { generalInfo.maxComparendo > 0 }
        choose(inventory, R.id.spinnerSubpoena, "C35")
        fillGeneralInfo(inventory)
        // 999 is below 1000, so the field shows the range error and Continue stays on screen.
        assertEquals("Número de comparendo fuera del rango permitido",
            inventory.findViewById<EditText>(R.id.editTextSubpoenaNum).error?.toString())
        assertTrue(inventory.findViewById<View>(R.id.buttonContinue).isShown)

        // 123456 lies within 1000..99999999, so Continue leads to the items page.
        type(inventory, R.id.editTextSubpoenaNum, "123456")
        click(inventory, R.id.buttonContinue)
        itemRow(inventory, 0)
    }

    @Test
    fun quantityDialogSurvivesTheScreenBeingRecreated() {
        // The agent gave the request's subpoena.
        val id = api("agente", "POST", "api/towRequest.json", towRequestBody("ABC123").apply {
            add("subpoena", JsonObject().apply { addProperty("id", 1) })
        }).asJsonObject["id"].asLong
        towOperatorAccepts(id)
        val controller = inventoryController(id)
        fillGeneralInfo(controller.get())
        itemRow(controller.get(), 0).findViewById<View>(R.id.textViewName).performClick()
        // The dialog attaches after the tap, so the test polls the fragment list for it.
        waitUntil("the quantity dialog") { controller.get().supportFragmentManager.fragments.any { it is QuantityDialogFragment } }

        // The saved state, which holds the request, goes into a parcel, as the system keeps it.
        Parcel.obtain().apply { writeBundle(Bundle().also { controller.saveInstanceState(it) }) }.recycle()
        // A rotation, for one, recreates the screen with the dialog on it.
        controller.recreate()
        waitUntil("the dialog again") {
            // A non-null view shows that the recreated screen displays the dialog again, and does
            // not only restore the fragment in state.
            controller.get().supportFragmentManager.fragments.filterIsInstance<QuantityDialogFragment>().firstOrNull()?.view != null
        }
    }

    @Test
    fun photoTakenWhileTheScreenIsRecreatedIsKept() {
        val controller = inventoryController(acceptedTowRequest("ABC123"))
        fillGeneralInfo(controller.get())
        itemRow(controller.get(), 0)
        click(controller.get(), R.id.buttonNext)
        waitShown(controller.get(), R.id.buttonPicturesCamera)
        // 1 is the number of pictures expected, since this request has none on the server.
        takePhotoAcrossRecreation(controller, 1)
    }

    /** Opens the inventory of request [id] ("ABC123") from its detail, with the controller that runs the screen's life. */
    private fun inventoryController(id: Long): ActivityController<InventoryPreliminaryActivity> {
        // sync is true here, as in openInventory, before the form opens.
        val detail = openDetail(id, "ABC123", sync = true)
        click(detail, R.id.buttonInventory)
        var intent: Intent? = null
        waitUntil("the inventory to start") { intent = shadowOf(detail).nextStartedActivity; intent != null }
        // The activity is built from the captured intent instead of being followed, so the caller
        // owns the controller for saveInstanceState and recreate.
        val controller = Robolectric.buildActivity(InventoryPreliminaryActivity::class.java, intent).setup()
        waitUntil("the request in the form") { "ABC123" in texts(controller.get()) }
        return controller
    }
}
