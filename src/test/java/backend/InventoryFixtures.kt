package backend

import com.google.gson.JsonObject
import java.util.Date

/**
 * Test set-up and look-ups on the replacement backend's state (stubs/backend): tow requests left
 * as the earlier jobs leave them (accepted by grua's tow, preliminary inventory closed, received at
 * the lot), without driving those jobs through the app.
 */
object InventoryFixtures {

    private val store: Store get() = BackendServer.store()

    /**
     * A car with [plate] received at lot [parkingId], its preliminary inventory closed by grua: the
     * vehicle parts rated in turn good, regular, bad (RADIO counted 0 and unrated), brand CHEVROLET,
     * colour NEGRO, service PARTICULAR, one photo (and a video when [withVideo]) of the tow
     * operator. Pending check-in; returns the tow request id.
     */
    @JvmStatic
    fun delivered(plate: String, parkingId: Int, withVideo: Boolean = false): Long {
        val s = store
        val tr = Model.TowRequest()
        tr.plate = plate
        tr.vehicleClassTypeId = 1
        tr.immobilizationTypeId = 2
        tr.subpoenaId = 1
        tr.requestGpsAddress = "Calle 100 # 15-20"
        tr.gpsLatitude = 4.68
        tr.gpsLongitude = -74.05
        tr.created = s.now()
        tr.requesterId = 2
        tr.agent = Views.user(s.users[2]!!, false)
        tr.towId = 1
        tr.parkingId = parkingId
        for (state in intArrayOf(Model.EN_ESPERA_ACEPTACION, Model.RUTA, Model.EN_PROCESO, Model.TRASLADO, Model.ENTREGADO)) {
            tr.moveTo(state, s.now())
        }
        s.addTowRequest(tr)
        val inv = s.inventoryFor(tr)
        inv.brand = s.catalogItem("brands", 1)
        inv.color = s.catalogItem("colors", 2)
        inv.service = s.catalogItem("services", 1)
        inv.towOperatorObservations = "Rayón en la puerta"
        val ratings = arrayOf("B", "R", "M")
        s.catalog("vehicleParts").forEachIndexed { i, part ->
            val item = JsonObject()
            item.addProperty("id", s.nextItemId())
            item.add("inventoryVehiclePart", part.deepCopy())
            val counted = part.asJsonObject["description"].asString != "RADIO"
            item.addProperty("quantity", if (counted) 1 else 0)
            if (counted) item.addProperty("rating", ratings[i % 3])
            item.addProperty("source", "OPG")
            inv.items.add(item)
        }
        close(inv, Model.PRELIMINARY, 3)
        addEvidence(inv, 1, "OPG", "preliminary photo of $plate")
        if (withVideo) addEvidence(inv, 2, "OPG", "preliminary video of $plate")
        return tr.id
    }

    /** As [delivered], and its check-in closed by patio with the items as they came: pending check-out. */
    @JvmStatic
    fun checkedIn(plate: String, parkingId: Int): Long {
        val id = delivered(plate, parkingId)
        val s = store
        val inv = s.requireInventory(id)
        for (e in inv.items.toList()) {
            val item = e.asJsonObject.deepCopy()
            item.addProperty("id", s.nextItemId())
            item.addProperty("source", "OPI")
            inv.items.add(item)
        }
        inv.parkingOperatorObservations = "Recibido sin novedad"
        close(inv, Model.CHECK_IN, 5)
        s.towRequestOf(inv).moveTo(Model.VERIFICACION_ENTRADA, s.now())
        return id
    }

    private fun close(inv: Model.Inventory, revision: String, userId: Int) {
        val rev = inv.revision(revision)
        rev.openedBy = userId
        rev.openedAt = Date()
        rev.closedBy = userId
        rev.closedAt = rev.openedAt
    }

    private fun addEvidence(inv: Model.Inventory, type: Int, origen: String, content: String) {
        val ev = Model.Evidence()
        ev.inventoryId = inv.id
        ev.type = type
        ev.origen = origen
        ev.date = store.now()
        ev.bytes = content.toByteArray()
        ev.contentType = if (type == 1) "image/jpeg" else "video/mp4"
        store.addEvidence(ev, if (type == 1) ".jpg" else ".mp4")
        inv.evidence.add(ev)
    }

    @JvmStatic
    fun setParameter(name: String, value: String) = store.parameters.addProperty(name, value)

    /** The request's current status id (Model's constants: 9 VERIFICACION_ENTRADA, 10 VERIFICACION_SALIDA). */
    @JvmStatic
    fun state(towRequestId: Long): Int = store.requireTowRequest(towRequestId).state()

    @JvmStatic
    fun plate(towRequestId: Long): String = store.requireTowRequest(towRequestId).plate

    /** Who closed the revision (preliminary, checkIn, checkOut), null while open. */
    @JvmStatic
    fun closedBy(towRequestId: Long, revision: String): Int? = store.requireInventory(towRequestId).revisions[revision]?.closedBy

    /** The stored items of a source (OPG, OPI, OPS) as "PART quantity rating". */
    @JvmStatic
    fun items(towRequestId: Long, source: String): List<String> = store.requireInventory(towRequestId).items
        .map { it.asJsonObject }
        .filter { it["source"]?.asString == source }
        .map { o ->
            "${o["inventoryVehiclePart"].asJsonObject["description"].asString} ${o["quantity"]?.asInt} " +
                    (o["rating"]?.takeIf { !it.isJsonNull }?.asString ?: "-")
        }

    @JvmStatic
    fun parkingOperatorObservations(towRequestId: Long): String = store.requireInventory(towRequestId).parkingOperatorObservations

    @JvmStatic
    fun parkingOperatorCheckOutObservations(towRequestId: Long): String =
        store.requireInventory(towRequestId).parkingOperatorCheckOutObservations

    /** The stored evidence as "origen type" (type 1 photo, 2 video), in upload order. */
    @JvmStatic
    fun evidence(towRequestId: Long): List<String> = store.requireInventory(towRequestId).evidence
        .map { "${it.origen} ${it.type}" }

    /** The bytes of the request's [index]th evidence file, as text. */
    @JvmStatic
    fun evidenceText(towRequestId: Long, index: Int): String = String(store.requireInventory(towRequestId).evidence[index].bytes)

    /** The file name the app downloads the evidence from (static/inventoryRequest/NAME). */
    @JvmStatic
    fun evidenceFileNames(towRequestId: Long): List<String> = store.requireInventory(towRequestId).evidence.map { it.fileName }
}
