package com.bridefen.appolomovil.device

import android.app.Activity
import android.content.Intent
import android.location.Address
import android.location.Geocoder
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.R
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale

/**
 * The host's part in the location and parking jobs: the platform Geocoder's answers, taps on the
 * map, the home buttons, and the steps of other users (through the backend's API) that bring a
 * vehicle to where a job begins.
 */
abstract class JobTestBase : AppTestBase() {

    /** Taps the home button titled [titleId] once the menu shows it. */
    protected fun clickHomeButton(home: Activity, titleId: Int) {
        val title = app.getString(titleId)
        val menu = home.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        var button: View? = null
        waitUntil("home button $title") {
            button = (0 until menu.childCount).map { menu.getChildAt(it) }
                .firstOrNull { it.findViewById<TextView>(R.id.textViewTitle).text.toString() == title }
            button != null
        }
        button!!.findViewById<View>(R.id.squaredCardView).performClick()
    }

    /**
     * Like follow, but the started screen's Geocoders answer [addressLines] from its creation on,
     * before it resumes and asks them.
     */
    protected fun <T : Activity> followWithAddress(from: Activity, activityClass: Class<T>, vararg addressLines: String): T {
        var intent: Intent? = null
        waitUntil("${activityClass.simpleName} to start") {
            intent = generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className == activityClass.name }
            intent != null
        }
        val controller = Robolectric.buildActivity(activityClass, intent).create()
        answerAddress(controller.get(), *addressLines)
        return controller.start().postCreate(null).resume().visible().get()
    }

    /** The texts of a list's rows, once it shows [expectedCount] of them. */
    protected fun rows(activity: Activity, listId: Int, expectedCount: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(listId)
        fun shown() = (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ") }
        try {
            waitUntil("$expectedCount rows") { list.isShown && list.adapter != null && list.adapter!!.itemCount == expectedCount && list.childCount == expectedCount }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; rows shown: ${if (list.isShown) shown() else "none"}")
        }
        return shown()
    }

    /** Taps the row of a list that shows [text]. */
    protected fun clickRow(activity: Activity, listId: Int, text: String) {
        val list = activity.findViewById<RecyclerView>(listId)
        var row: View? = null
        waitUntil("a row with \"$text\"") {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it) }
            row != null
        }
        row!!.performClick()
    }

    /** Every Geocoder the screen's own objects hold answers one address of these lines. */
    protected fun answerAddress(activity: Activity, vararg addressLines: String) {
        val address = Address(Locale.ENGLISH).apply { addressLines.forEachIndexed { i, line -> setAddressLine(i, line) } }
        val geocoders = geocoders(activity)
        assertTrue("the screen holds a Geocoder", geocoders.isNotEmpty())
        geocoders.forEach { shadowOf(it).setFromLocation(listOf(address)) }
    }

    private fun geocoders(activity: Activity): List<Geocoder> {
        val found = mutableListOf<Geocoder>()
        val seen = Collections.newSetFromMap(IdentityHashMap<Any, Boolean>())
        fun walk(o: Any?) {
            if (o == null || !seen.add(o)) return
            if (o is Geocoder) found.add(o)
            var type: Class<*>? = o.javaClass
            while (type != null && type.name.startsWith("com.bridefen.appolomovil")) {
                type.declaredFields.filter { !Modifier.isStatic(it.modifiers) && !it.type.isPrimitive }
                    .forEach { it.isAccessible = true; walk(it.get(o)) }
                type = type.superclass
            }
        }
        walk(activity)
        (activity as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { walk(it) }
        return found
    }

    /** The map shown by the MapView [mapViewId]. */
    protected fun map(activity: Activity, mapViewId: Int): GoogleMap {
        var map: GoogleMap? = null
        activity.findViewById<MapView>(mapViewId).getMapAsync { map = it }
        waitUntil("the map") { map != null }
        return map!!
    }

    /** Taps the map view at a fraction of its size (0.5, 0.5 is its centre). */
    protected fun tapMap(activity: Activity, mapViewId: Int, xFraction: Float, yFraction: Float) {
        val view = activity.findViewById<MapView>(mapViewId)
        assertTrue("the map is laid out", view.width > 0 && view.height > 0)
        val x = view.width * xFraction
        val y = view.height * yFraction
        val time = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    protected fun textOf(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    /** The texts of the dialogs on screen (titles, messages, buttons), oldest first. */
    protected fun dialogTexts(): List<String> =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it.window!!.decorView) }

    /** Dismisses the alert dialogs on screen (not the dialogs of dialog fragments). */
    protected fun dismissDialogs() {
        ShadowDialog.getShownDialogs()
            .filter { it.isShowing && (it is android.app.AlertDialog || it is androidx.appcompat.app.AlertDialog) }
            .forEach { it.dismiss() }
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
    }

    /** Waits for a dialog on screen with a text that holds [text]. */
    protected fun waitForDialog(text: String) {
        try {
            waitUntil("a dialog with \"$text\"") { dialogTexts().any { text in it } }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; dialogs on screen: ${dialogTexts()}")
        }
    }

    // Other users' steps, through the backend's API as their apps call it.

    private val http = OkHttpClient()
    private val json = MediaType.parse("application/json")

    protected fun api(username: String, password: String): String {
        val body = JsonObject().apply { addProperty("username", username); addProperty("password", password) }
        return call("POST", "oauth/v2/token", null, body).getAsJsonObject().get("access_token").asString
    }

    protected fun call(method: String, path: String, token: String?, body: JsonObject? = null): com.google.gson.JsonElement {
        val request = Request.Builder().url(BuildConfig.API_URL + path)
            .method(method, if (body == null && method != "GET" && method != "DELETE") RequestBody.create(json, "{}")
                else body?.let { RequestBody.create(json, it.toString()) })
        if (token != null) request.header("Authorization", "Bearer $token")
        http.newCall(request.build()).execute().use { response ->
            val text = response.body()!!.string()
            assertEquals("$method $path: $text", 200, response.code())
            return JsonParser.parseString(text)
        }
    }

    /** The agent asks for a tow of [plate] at (latitude, longitude); returns the request's id. */
    protected fun agentRequestsTow(plate: String, latitude: Double, longitude: Double): Long {
        val body = JsonObject().apply {
            add("vehicleClassType", JsonObject().apply { addProperty("id", 1) })
            addProperty("immobilizationPlate", plate)
            add("vehicleImmobilization", JsonObject().apply {
                add("immobilizationType", JsonObject().apply { addProperty("id", 3) })
            })
            addProperty("requestGpsAddress", "Calle 100 # 15-20")
            addProperty("gpsLatitude", latitude)
            addProperty("gpsLongitude", longitude)
        }
        return call("POST", "api/towRequest.json", api("agente", "agente123"), body).getAsJsonObject().get("id").asLong
    }

    /** A tow operator takes the request and closes its preliminary inventory: it goes to its lot. */
    protected fun towCarriesToParking(id: Long) {
        val token = api("grua", "grua123")
        call("PUT", "api/towRequest/$id/accept.json", token)
        val inventoryId = inventoryIdOf(id, token)
        call("PUT", "api/inventoryRequest/$inventoryId/preliminaryRevision/open.json", token)
        call("PUT", "api/inventoryRequest/$inventoryId/preliminaryRevision/close.json", token, JsonObject())
    }

    /** The lot's operator receives the vehicle and closes its check-in inventory. */
    protected fun parkingChecksIn(id: Long, username: String = "patio") {
        val token = api(username, "patio123")
        call("POST", "api/towRequest/$id/deliveryVehicle.json", token)
        val inventoryId = inventoryIdOf(id, token)
        call("PUT", "api/inventoryRequest/$inventoryId/checkInRevision/open.json", token)
        call("PUT", "api/inventoryRequest/$inventoryId/checkInRevision/close.json", token, JsonObject())
    }

    private fun inventoryIdOf(towRequestId: Long, token: String): Long {
        for (revision in listOf("preliminary", "checkIn")) {
            val list = call("GET", "api/inventoryRequest.json?revision=$revision&revisionStatus=open", token).asJsonArray
            list.map { it.asJsonObject }.firstOrNull { it.getAsJsonObject("towRequest").get("id").asLong == towRequestId }
                ?.let { return it.get("id").asLong }
        }
        throw AssertionError("no open inventory of request $towRequestId")
    }

    /** The server's record of a tow request, as the app receives it. */
    protected fun serverTowRequest(id: Long): JsonObject =
        JsonParser.parseString(backend.BackendServer.store().towRequestJson(id)).asJsonObject

    /** The id of a request's active status on the server (see stubs/backend Model). */
    protected fun serverState(id: Long): Int = serverTowRequest(id).getAsJsonArray("towRequestStatuses")
        .map { it.asJsonObject }.first { it.get("active").asBoolean }
        .getAsJsonObject("towRequestStatusType").get("id").asInt
}
