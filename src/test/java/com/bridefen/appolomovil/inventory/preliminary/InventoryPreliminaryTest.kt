package com.bridefen.appolomovil.inventory.preliminary

import android.app.Activity
import android.app.NotificationManager
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.inventory.preliminary.addvehicle.AddVehicleActivity
import com.bridefen.appolomovil.uploadevidence.UploadEvidenceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class InventoryPreliminaryTest : PreliminaryTestSupport() {

    @Test
    fun inventoryIsFilledClosedOnTheServerAndItsEvidenceUploaded() {
        val id = acceptedTowRequest(plate = "ABC123")
        val inventory = openInventory(id, "ABC123")
        assertTrue("Inventario de vehículo" in texts(inventory) && "Inventario de moto" !in texts(inventory))
        fillGeneralInfo(inventory)

        setQuantity(inventory, itemRow(inventory, 0), 2)
        waitUntil("the quantity shown") { texts(itemRow(inventory, 0)) == listOf("ESPEJO RETROVISOR DERECHO", "2") }
        itemRow(inventory, 0).findViewById<View>(R.id.radioButtonGood).performClick()
        click(inventory, R.id.buttonNext)

        waitUntil("the pictures tab") { "Agregue hasta 10 fotos del vehículo" in texts(inventory) }
        assertTrue(texts(inventory).toString(), "Grabe un video de máximo 30 segundos" in texts(inventory))
        // The camera app writes the photo at the address it is given.
        click(inventory, R.id.buttonPicturesCamera)
        val photo = shadowOf(inventory).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, photo.action)
        val cameraBytes = "foto de la camara".toByteArray()
        app.contentResolver.openOutputStream(photo.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(cameraBytes) }
        shadowOf(inventory).receiveResult(photo, Activity.RESULT_OK, Intent())
        // The gallery hands back two pictures.
        click(inventory, R.id.buttonChoosePictures)
        val gallery = shadowOf(inventory).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, gallery.action)
        val picked = ClipData.newRawUri("fotos", sharedFile("galeria1.jpg", "galeria 1".toByteArray()))
        picked.addItem(ClipData.Item(sharedFile("galeria2.jpg", "galeria 2".toByteArray())))
        shadowOf(inventory).receiveResult(gallery, Activity.RESULT_OK, Intent().apply { clipData = picked })
        // The camera app records a video no longer than the parameter says.
        click(inventory, R.id.buttonVideoCamera)
        val video = shadowOf(inventory).nextStartedActivityForResult.intent
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, video.action)
        assertEquals(30, video.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
        val videoBytes = "video de la camara".toByteArray()
        shadowOf(inventory).receiveResult(video, Activity.RESULT_OK, Intent().setData(sharedFile("video.mp4", videoBytes)))
        waitUntil("the thumbnails") {
            inventory.findViewById<RecyclerView>(R.id.recyclerViewPictures).adapter!!.itemCount == 3 &&
                inventory.findViewById<RecyclerView>(R.id.recyclerViewVideos).adapter!!.itemCount == 1
        }
        click(inventory, R.id.buttonNext)

        type(inventory, R.id.editTextTowOperator, "Rayon en la puerta")
        type(inventory, R.id.editTextOwnerOrDriver, "Sin comentarios")
        click(inventory, R.id.buttonFinish)
        follow(inventory, AddVehicleActivity::class.java)

        val closed = serverInventory(inventoryIdOf(id))
        assertEquals(5, activeStatus(closed["towRequest"].asJsonObject))
        assertEquals("MAZDA", closed["brand"].asJsonObject["description"].asString)
        assertEquals("BLANCO", closed["color"].asJsonObject["description"].asString)
        assertEquals(1, closed["service"].asJsonObject["id"].asInt)
        assertEquals("Rayon en la puerta", closed["towOperatorObservations"].asString)
        assertEquals("Sin comentarios", closed["userObservations"].asString)
        val rated = closed["inventoryItemStatuses"].asJsonArray.map { it.asJsonObject }.filter { it.has("rating") }
        assertEquals(1, rated.size)
        assertEquals(2, rated[0]["quantity"].asInt)
        assertEquals("B", rated[0]["rating"].asString)
        assertEquals(1, rated[0]["inventoryVehiclePart"].asJsonObject["id"].asInt)

        // The evidence waits in Room for UploadEvidenceService, which the close starts.
        val evidenceDao = PGRoomDatabase.pgRoomDatabase(app).localEvidenceDao()
        assertEquals(4, evidenceDao.getEvidencesByInventorySynced(false).blockingGet().size)
        val upload = startedService(UploadEvidenceService::class.java)
        Robolectric.buildService(UploadEvidenceService::class.java, upload).create().startCommand(0, 1)
        waitUntil("the upload") { serverInventory(inventoryIdOf(id))["inventoryEvidence"].asJsonArray.size() == 4 }
        waitUntil("Room emptied") { evidenceDao.getEvidencesByInventorySynced(false).blockingGet().isEmpty() }
        val evidence = serverInventory(inventoryIdOf(id))["inventoryEvidence"].asJsonArray.map { it.asJsonObject }
        assertEquals(listOf(1, 1, 1, 2), evidence.map { it["inventoryEvidenceType"].asJsonObject["id"].asInt }.sorted())
        val store = backend.BackendServer.store()
        val files = evidence.map { store.evidenceBytes(it["filePath"].asString).toList() }
        assertTrue(cameraBytes.toList() in files)
        assertTrue(videoBytes.toList() in files)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        waitUntil("the upload notification") {
            notifications.allNotifications.any { shadowOf(it).contentText == "Evidencias subidas exitosamente" }
        }
    }

    @Test
    fun generalInfoChecksTheRequiredFieldsAndAuditsAChangedPlate() {
        val id = acceptedTowRequest(plate = "ABC123")
        val inventory = openInventory(id, "ABC123")
        fillGeneralInfo(inventory, brand = false)
        waitUntil("the incomplete message") { latestAlertMessage() == "La información está incompleta" }
        assertTrue(inventory.findViewById<View>(R.id.buttonContinue).isShown)

        pick(inventory.window.decorView, R.id.autocompleteTextViewBrand, "maz")
        type(inventory, R.id.editTextLicensePlate, "XYZ789")
        type(inventory, R.id.editTextObservation, "Placa mal digitada por el agente")
        click(inventory, R.id.buttonContinue)
        itemRow(inventory, 0)
        // The change of plate of a request in process is audited on the server.
        waitUntil("the audit") { serverTowRequest(id)["immobilizationPlate"].asString == "XYZ789" }
    }

    @Test
    fun itemsNeedARatingAndACancelledRequestIsNotClosed() {
        val id = acceptedTowRequest(plate = "ABC123")
        val inventory = openInventory(id, "ABC123")
        fillGeneralInfo(inventory)
        setQuantity(inventory, itemRow(inventory, 0), 2)
        waitUntil("the quantity shown") { texts(itemRow(inventory, 0)) == listOf("ESPEJO RETROVISOR DERECHO", "2") }
        click(inventory, R.id.buttonNext)
        waitUntil("the incomplete message") { latestAlertMessage() == "Califique todos los elementos antes de continuar." }
        // A rating given to an item counted 0 makes it 1.
        itemRow(inventory, 1).findViewById<View>(R.id.radioButtonRegular).performClick()
        assertEquals(listOf("ESPEJO RETROVISOR IZQUIERDO", "1"), texts(itemRow(inventory, 1)))
        itemRow(inventory, 0).findViewById<View>(R.id.radioButtonGood).performClick()
        click(inventory, R.id.buttonNext)
        waitShown(inventory, R.id.buttonPicturesCamera)
        click(inventory, R.id.buttonNext)
        waitShown(inventory, R.id.buttonFinish)

        // Meanwhile the agent cancels the request: the server refuses the close (409).
        api("agente", "agente123", "DELETE", "api/towRequest/$id/cancel.json?cancelObservation=Retirado&cancellationType=1")
        click(inventory, R.id.buttonFinish)
        waitUntil("the close error") { latestAlertMessage() == "El inventario no existe o ya está cerrado" }
        assertTrue(!inventory.isFinishing && shadowOf(inventory).nextStartedActivity == null)
        assertEquals(7, activeStatus(serverTowRequest(id)))
    }

    @Test
    fun photoAndVideoLimitsAndAddVehicleComeFromTheParameters() {
        val store = backend.BackendServer.store()
        store.setParameter("photosOPG", "1")
        store.setParameter("videoSeconds", "15")
        store.setParameter("addVehicle", "N")
        val id = acceptedTowRequest(plate = "ABC123")
        val inventory = openInventory(id, "ABC123")
        fillGeneralInfo(inventory)
        itemRow(inventory, 0)
        click(inventory, R.id.buttonNext)
        waitUntil("the pictures tab") { "Agregue hasta 1 fotos del vehículo" in texts(inventory) }
        assertTrue("Grabe un video de máximo 15 segundos" in texts(inventory))

        click(inventory, R.id.buttonPicturesCamera)
        val photo = shadowOf(inventory).nextStartedActivityForResult.intent
        app.contentResolver.openOutputStream(photo.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(byteArrayOf(1)) }
        shadowOf(inventory).receiveResult(photo, Activity.RESULT_OK, Intent())
        drainStartedActivities(inventory)
        click(inventory, R.id.buttonPicturesCamera)
        assertEquals("Máxima cantidad de fotos alcanzada", latestAlertMessage())
        assertEquals(null, shadowOf(inventory).nextStartedActivityForResult)
        click(inventory, R.id.buttonChoosePictures)
        val gallery = shadowOf(inventory).nextStartedActivityForResult.intent
        ShadowDialog.reset()
        shadowOf(inventory).receiveResult(gallery, Activity.RESULT_OK, Intent().setData(sharedFile("galeria.jpg", byteArrayOf(2))))
        assertEquals("Máxima cantidad de fotos alcanzada", latestAlertMessage())

        click(inventory, R.id.buttonVideoCamera)
        val video = shadowOf(inventory).nextStartedActivityForResult.intent
        assertEquals(15, video.getIntExtra(MediaStore.EXTRA_DURATION_LIMIT, 0))
        shadowOf(inventory).receiveResult(video, Activity.RESULT_OK, Intent().setData(sharedFile("video.mp4", byteArrayOf(3))))
        drainStartedActivities(inventory)
        click(inventory, R.id.buttonVideoCamera)
        assertEquals(null, shadowOf(inventory).nextStartedActivityForResult)
        assertEquals(1, inventory.findViewById<RecyclerView>(R.id.recyclerViewPictures).adapter!!.itemCount)
        assertEquals(1, inventory.findViewById<RecyclerView>(R.id.recyclerViewVideos).adapter!!.itemCount)

        click(inventory, R.id.buttonNext)
        waitShown(inventory, R.id.buttonFinish)
        click(inventory, R.id.buttonFinish)
        // addVehicle "N": the closed inventory ends the screen without offering another vehicle.
        waitUntil("the inventory to close") { inventory.isFinishing }
        assertEquals(null, shadowOf(inventory).nextStartedActivityForResult)
        assertEquals(5, activeStatus(serverTowRequest(id)))
    }

    /** The inventory id of the tow request [towRequestId] on the server. */
    private fun inventoryIdOf(towRequestId: Long): Int =
        api("grua", "grua123", "GET", "api/inventoryRequest.json?revision=preliminary&revisionStatus=closed")
            .asJsonArray.map { it.asJsonObject }.first { it["towRequest"].asJsonObject["id"].asLong == towRequestId }["id"].asInt
}
