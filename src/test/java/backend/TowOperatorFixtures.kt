package backend

import com.google.gson.JsonObject
import java.util.Date

/**
 * Test set-up and look-ups on the replacement backend's state (stubs/backend) for the tow
 * operator's jobs: requests as the transit agent's job leaves them, accepted, carried to a lot;
 * each change made as the handlers make it.
 */
object TowOperatorFixtures {

    private val store: Store get() = BackendServer.store()

    private fun user(username: String): Model.User = store.users.values.first { it.username == username }

    /** A transit agent's request for a tow of an AUTOMOVIL, as api/towRequest.json makes it; its id. */
    @JvmStatic
    fun askForTow(agent: String, plate: String, latitude: Double, longitude: Double, address: String): Long {
        val s = store
        val requester = user(agent)
        val body = JsonObject()
        body.add("vehicleClassType", JsonObject().apply { addProperty("id", 1) })
        body.addProperty("immobilizationPlate", plate)
        body.addProperty("requestGpsAddress", address)
        body.addProperty("gpsLatitude", latitude)
        body.addProperty("gpsLongitude", longitude)
        val tr = Rules.read(s, body, requester)
        tr.agent = Views.user(requester, false)
        tr.moveTo(Model.EN_ESPERA_ACEPTACION, tr.created)
        return s.addTowRequest(tr).id
    }

    /** The tow operator's tow takes the request, as api/towRequest/{id}/accept.json does. */
    @JvmStatic
    fun accept(towRequestId: Long, towOperator: String) {
        val s = store
        val operator = user(towOperator)
        val tr = s.requireTowRequest(towRequestId)
        tr.towId = s.towOf(operator)!!.id
        tr.moveTo(Model.RUTA, s.now())
        s.inventoryFor(tr)
        s.answers.add(Model.Answer().apply {
            this.towRequestId = towRequestId
            userId = operator.id
            accepted = true
            at = s.now()
        })
    }

    /** The request was asked longer ago than towRequestExpirationMinutes: its wait is over. */
    @JvmStatic
    fun expire(towRequestId: Long) {
        val s = store
        s.requireTowRequest(towRequestId).created =
            Date(s.now().time - (s.intParameter("towRequestExpirationMinutes") + 1) * 60_000L)
    }

    /** The accepted request's preliminary inventory is done: the vehicle goes on the tow to its lot. */
    @JvmStatic
    fun carry(towRequestId: Long) = store.requireTowRequest(towRequestId).moveTo(Model.TRASLADO, store.now())

    /** The ids of the requests the tow operator may still accept. */
    @JvmStatic
    fun pendingToAccept(towOperator: String): List<Long> = Rules.pendingToAccept(store, user(towOperator)).map { it.id }

    /** The plate of the tow that took the request, null while none did. */
    @JvmStatic
    fun towPlate(towRequestId: Long): String? = store.requireTowRequest(towRequestId).towId?.let { store.tows[it]!!.plate }

    @JvmStatic
    fun parkingName(towRequestId: Long): String = store.parkings[store.requireTowRequest(towRequestId).parkingId]!!.name

    @JvmStatic
    fun operationActive(operationId: Int): Boolean = store.operations[operationId]!!.active
}
