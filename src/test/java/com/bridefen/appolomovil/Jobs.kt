package com.bridefen.appolomovil

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import java.io.File

/**
 * Other users' steps, made through the replacement backend's HTTP API as their apps make them (the
 * endpoints PGApi declares), and the server's state read the same way. What no user can do (a
 * parameter, the app's version) is done as a deployment would: the server restarts from a changed
 * seed. An inventory's id is its tow request's (as the app's check-in and check-out lists use it).
 */
object Jobs {

    private val http = OkHttpClient()
    private val json = MediaType.parse("application/json")
    private val passwords = mapOf("coordinador" to "coord123", "agente" to "agente123", "grua" to "grua123",
        "grua2" to "grua123", "patio" to "patio123", "patio2" to "patio123")

    /** Calls the backend as [user]'s app does once logged in; an answer other than 200 fails. */
    fun api(user: String, method: String, path: String, body: Any? = null): JsonElement {
        val login = JsonObject().apply { addProperty("username", user); addProperty("password", passwords[user]) }
        val token = call(null, "POST", "oauth/v2/token", login).asJsonObject["access_token"].asString
        return call(token, method, path, body)
    }

    private fun call(token: String?, method: String, path: String, body: Any?): JsonElement {
        val content = when (body) {
            is RequestBody -> body
            null -> if (method == "GET" || method == "DELETE") null else RequestBody.create(json, "{}")
            else -> RequestBody.create(json, body.toString())
        }
        val request = Request.Builder().url(BuildConfig.API_URL + path).method(method, content)
        if (token != null) request.header("Authorization", "Bearer $token")
        // A connection per call: the server sends its answer as it closes it, not ~40 ms later.
        request.header("Connection", "close")
        http.newCall(request.build()).execute().use { response ->
            val text = response.body()!!.string()
            assertEquals("$method $path: $text", 200, response.code())
            return JsonParser.parseString(text)
        }
    }

    /** A tow request as the agent's form sends it: an AUTOMOVIL (by default) abandoned on the road. */
    fun towRequestBody(plate: String, latitude: Double = 4.6097, longitude: Double = -74.0817,
                       address: String = "Calle 100 # 15-20", vehicleClassId: Int = 1) = JsonObject().apply {
        add("vehicleClassType", JsonObject().apply { addProperty("id", vehicleClassId) })
        addProperty("immobilizationPlate", plate)
        add("vehicleImmobilization", JsonObject().apply {
            add("immobilizationType", JsonObject().apply { addProperty("id", 3) })
        })
        addProperty("requestGpsAddress", address)
        addProperty("gpsLatitude", latitude)
        addProperty("gpsLongitude", longitude)
        addProperty("comments", "Vehiculo mal parqueado")
    }

    /** The agent asks for a tow of [plate] at (latitude, longitude); returns the request's id. */
    fun agentRequestsTow(plate: String, latitude: Double = 4.6097, longitude: Double = -74.0817,
                         address: String = "Calle 100 # 15-20"): Long =
        api("agente", "POST", "api/towRequest.json", towRequestBody(plate, latitude, longitude, address)).asJsonObject["id"].asLong

    /** The tow operator [user]'s tow takes the request. */
    fun towOperatorAccepts(id: Long, user: String = "grua") {
        api(user, "PUT", "api/towRequest/$id/accept.json")
    }

    /** The agent asks for a tow of [plate] and grua's tow takes it; returns the request's id. */
    fun acceptedTowRequest(plate: String): Long = agentRequestsTow(plate).also { towOperatorAccepts(it) }

    /** The tow operator closes the preliminary inventory with [inventory]: the vehicle goes to its lot. */
    fun towOperatorClosesPreliminary(id: Long, user: String = "grua", inventory: JsonObject = JsonObject()) {
        api(user, "PUT", "api/inventoryRequest/$id/preliminaryRevision/open.json")
        api(user, "PUT", "api/inventoryRequest/$id/preliminaryRevision/close.json", inventory)
    }

    /** The tow operator takes the request and closes its preliminary inventory: it goes to its lot. */
    fun towCarriesToParking(id: Long, user: String = "grua", inventory: JsonObject = JsonObject()) {
        towOperatorAccepts(id, user)
        towOperatorClosesPreliminary(id, user, inventory)
    }

    /**
     * A car with [plate] carried by grua to lot [parkingId] (1 Patio Norte, 2 Patio Sur) and received
     * there, its preliminary inventory closed: the vehicle parts rated in turn good, regular, bad
     * (RADIO counted 0 and unrated), brand CHEVROLET, colour NEGRO, service PARTICULAR, one photo (and
     * a video when [withVideo]) of the tow operator. Pending check-in; returns the tow request id.
     */
    fun delivered(plate: String, parkingId: Int = 1, withVideo: Boolean = false): Long {
        val id = if (parkingId == 1) agentRequestsTow(plate, 4.75, -74.04) else agentRequestsTow(plate, 4.57, -74.13)
        val items = JsonArray()
        api("grua", "GET", "api/inventoryPart/vehicle.json").asJsonArray.forEachIndexed { i, part ->
            val counted = part.asJsonObject["description"].asString != "RADIO"
            items.add(JsonObject().apply {
                add("inventoryVehiclePart", part)
                addProperty("quantity", if (counted) 1 else 0)
                if (counted) addProperty("rating", listOf("B", "R", "M")[i % 3])
            })
        }
        fun entry(id: Int) = JsonObject().apply { addProperty("id", id) }
        towCarriesToParking(id, "grua", JsonObject().apply {
            add("brand", entry(1))
            add("color", entry(2))
            add("service", entry(1))
            addProperty("towOperatorObservations", "Rayón en la puerta")
            add("inventoryItemStatuses", items)
        })
        uploadEvidence(id, "OPG", "photo", "preliminary photo of $plate")
        if (withVideo) uploadEvidence(id, "OPG", "video", "preliminary video of $plate")
        api(lotOperator(parkingId), "POST", "api/towRequest/$id/deliveryVehicle.json")
        return id
    }

    /** As [delivered], and its check-in closed by the lot's operator with the items as they came: pending check-out. */
    fun checkedIn(plate: String, parkingId: Int = 1): Long {
        val id = delivered(plate, parkingId)
        val items = JsonArray()
        inventory(id)["inventoryItemStatuses"].asJsonArray.map { it.asJsonObject }.forEach {
            items.add(it.deepCopy().apply { remove("id"); remove("source") })
        }
        val user = lotOperator(parkingId)
        api(user, "PUT", "api/inventoryRequest/$id/checkInRevision/open.json")
        api(user, "PUT", "api/inventoryRequest/$id/checkInRevision/close.json", JsonObject().apply {
            add("inventoryItemStatuses", items)
            addProperty("parkingOperatorObservations", "Recibido sin novedad")
        })
        return id
    }

    private fun lotOperator(parkingId: Int) = if (parkingId == 1) "patio" else "patio2"

    /** The tow operator's app uploads a photo or video ([type]) of the inventory, as UploadEvidenceService does. */
    fun uploadEvidence(id: Long, origen: String, type: String, content: String) {
        val (name, mediaType) = if (type == "photo") "photo.jpg" to "image/jpeg" else "video.mp4" to "video/mp4"
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", name, RequestBody.create(MediaType.parse(mediaType), content.toByteArray())).build()
        api("grua", "POST", "api/inventoryRequest/$id/evidence/$origen/$type.json", body)
    }

    /** The server starts again, its state anew, from the seed with these parameters changed. */
    fun restartBackendWith(vararg parameters: Pair<String, String>) {
        val seed = JsonParser.parseString(backend.Store.locateSeed().toFile().readText()).asJsonObject
        for ((name, value) in parameters) {
            assertTrue("seed parameter $name", seed.getAsJsonObject("parameters").has(name))
            seed.getAsJsonObject("parameters").addProperty(name, value)
        }
        val file = File.createTempFile("seed", ".json").apply { deleteOnExit(); writeText(seed.toString()) }
        backend.BackendServer.stop()
        backend.BackendServer.start(java.net.URI(BuildConfig.API_URL).port, file.toPath())
    }

    // The server's state

    /** The server's record of a tow request, as the app receives it. */
    fun towRequest(id: Long): JsonObject = api("coordinador", "GET", "api/towRequest/$id/getTowRequestById.json").asJsonObject

    /** A request's active status (see stubs/backend Model: 3 waiting, 5 to the lot, 6 delivered, 7 cancelled, 9 checked in). */
    fun status(id: Long): Int = towRequest(id)["towRequestStatuses"].asJsonArray.map { it.asJsonObject }
        .first { it["active"].asBoolean }["towRequestStatusType"].asJsonObject["id"].asInt

    /** The plate of the tow that took the request, null while none did. */
    fun towPlate(id: Long): String? = towRequest(id)["towPlate"]?.takeUnless { it.isJsonNull }?.asString

    /** The ids of the requests the tow operator [user] may still accept. */
    fun pendingToAccept(user: String): List<Long> = api(user, "GET", "api/towRequestPending.json").asJsonArray.map { it.asJsonObject["id"].asLong }

    /** The server's record of an inventory. */
    fun inventory(id: Number): JsonObject = api("coordinador", "GET", "api/inventoryRequest/$id.json").asJsonObject

    /** The stored items of a source (OPG, OPI, OPS) as "PART quantity rating". */
    fun items(id: Long, source: String): List<String> = inventory(id)["inventoryItemStatuses"].asJsonArray.map { it.asJsonObject }
        .filter { it["source"]?.asString == source }
        .map { "${it["inventoryVehiclePart"].asJsonObject["description"].asString} ${it["quantity"]?.asInt} ${it["rating"]?.takeUnless { r -> r.isJsonNull }?.asString ?: "-"}" }

    /** The stored evidence as "origen type" (type 1 photo, 2 video), in upload order. */
    fun evidence(id: Long): List<String> = inventory(id)["inventoryEvidence"].asJsonArray.map { it.asJsonObject }
        .map { "${it["origen"].asString} ${it["inventoryEvidenceType"].asJsonObject["id"].asInt}" }

    /** The text of the first evidence file of the kind ("origen type") [kind]. */
    fun evidenceText(id: Long, kind: String): String =
        String(evidenceFile(inventory(id)["inventoryEvidence"].asJsonArray[evidence(id).indexOf(kind)].asJsonObject["filePath"].asString))

    /** An evidence file as the app downloads it (static/inventoryRequest/NAME). */
    fun evidenceFile(name: String): ByteArray =
        http.newCall(Request.Builder().url(BuildConfig.API_URL + "static/inventoryRequest/$name").build()).execute().use { it.body()!!.bytes() }
}
