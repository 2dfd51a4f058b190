package com.bridefen.appolomovil.inventory.preliminary

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.BuildConfig
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.datasyncservice.DataSyncService
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity
import com.bridefen.appolomovil.inventory.preliminarylist.InventoryPreliminaryListActivity
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * What the preliminary-inventory tests share: the earlier jobs' state made through the
 * replacement backend's own API (an agent's request accepted by a tow operator, or a tow
 * operator's own request in his operation), and the user's gestures on home and lists.
 */
abstract class PreliminaryTestSupport : AppTestBase() {

    /** Calls the backend as [user] would and returns its JSON answer; a status other than 200 fails. */
    protected fun api(user: String, password: String, method: String, path: String, body: Any? = null): JsonElement {
        val token = call(null, "POST", "oauth/v2/token",
            JsonObject().apply { addProperty("username", user); addProperty("password", password) })
            .asJsonObject["access_token"].asString
        return call(token, method, path, body)
    }

    private fun call(token: String?, method: String, path: String, body: Any?): JsonElement {
        val connection = URL(BuildConfig.API_URL + path).openConnection() as HttpURLConnection
        connection.requestMethod = method
        token?.let { connection.setRequestProperty("Authorization", "Bearer $it") }
        if (body != null) {
            connection.doOutput = true
            connection.setRequestProperty("Content-Type", "application/json")
            connection.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val status = connection.responseCode
        val text = (if (status < 400) connection.inputStream else connection.errorStream).bufferedReader().readText()
        check(status == 200) { "$method $path: $status $text" }
        return JsonParser.parseString(text)
    }

    private fun towRequestBody(plate: String, vehicleClassId: Int, immobilizationTypeId: Int) = JsonObject().apply {
        addProperty("immobilizationPlate", plate)
        add("vehicleClassType", JsonObject().apply { addProperty("id", vehicleClassId) })
        addProperty("requestGpsAddress", "Calle 26 # 68-90")
        addProperty("gpsLatitude", 4.6097)
        addProperty("gpsLongitude", -74.0817)
        addProperty("comments", "Vehiculo mal parqueado")
        add("vehicleImmobilization", JsonObject().apply {
            add("immobilizationType", JsonObject().apply { addProperty("id", immobilizationTypeId) })
        })
    }

    /** The transit agent asks for a tow and grua accepts it: returns the tow request id. */
    protected fun acceptedTowRequest(plate: String): Long {
        val id = api("agente", "agente123", "POST", "api/towRequest.json", towRequestBody(plate, 1, 3)).asJsonObject["id"].asLong
        api("grua", "grua123", "PUT", "api/towRequest/$id/accept.json")
        return id
    }

    /** grua adds a vehicle himself while his tow's operation is active: returns its inventory id. */
    protected fun operationTowRequest(plate: String): Int {
        val body = towRequestBody(plate, 2, 3).apply {
            add("agent", JsonObject().apply { addProperty("dni", "CARLOS ROJAS") })
        }
        return api("grua", "grua123", "POST", "api/towRequestByTowOperator.json", body).asInt
    }

    /** The inventory as the server keeps it now. */
    protected fun serverInventory(id: Int): JsonObject =
        api("grua", "grua123", "GET", "api/inventoryRequest/$id.json").asJsonObject

    /** The tow request as the server keeps it now. */
    protected fun serverTowRequest(id: Long): JsonObject =
        api("grua", "grua123", "GET", "api/towRequest/$id/getTowRequestById.json").asJsonObject

    protected fun activeStatus(towRequest: JsonObject): Int = towRequest["towRequestStatuses"].asJsonArray
        .map { it.asJsonObject }.first { it["active"].asBoolean }["towRequestStatusType"].asJsonObject["id"].asInt

    /** Presses the home button titled [titleId] once the menu shows it. */
    protected fun clickHomeButton(home: HomeActivity, titleId: Int) {
        val menu = home.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        val title = app.getString(titleId)
        var button: View? = null
        waitUntil("home button $title") {
            button = (0 until menu.childCount).map { menu.getChildAt(it) }.firstOrNull { row ->
                row.findViewById<TextView>(R.id.textViewTitle)?.text?.toString() == title
            }
            button != null
        }
        button!!.findViewById<View>(R.id.squaredCardView).performClick()
    }

    /** Waits for the list to show a row whose text holds [text], and taps it. */
    protected fun clickRow(activity: Activity, listId: Int, text: String) {
        val list = activity.findViewById<RecyclerView>(listId)
        var row: View? = null
        waitUntil("row $text") {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it).joinToString() }
            row != null
        }
        row!!.performClick()
    }

    /**
     * Answers home's request to sync the empty tables: accepts the alert, then runs the
     * DataSyncService the app starts until Room holds the brands, colours and agents.
     */
    protected fun syncData(home: HomeActivity) {
        var alert: AlertDialog? = null
        waitUntil("the sync alert") {
            alert = ShadowDialog.getLatestDialog() as? AlertDialog
            alert?.isShowing == true
        }
        alert!!.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val intent = startedService(DataSyncService::class.java)
        Robolectric.buildService(DataSyncService::class.java, intent).create().startCommand(0, 1)
        val database = PGRoomDatabase.pgRoomDatabase(app)
        waitUntil("the data sync") { database.localAgentDao().count() > 0 }
    }

    /**
     * The host's part: the manifest's FileProvider exists and a camera app answers the capture
     * intents.
     */
    @Before
    fun installCameraAndFileProvider() {
        // Each test has its own folders: FileProvider forgets the ones of the test before.
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Robolectric.setupContentProvider(FileProvider::class.java)
        for (action in listOf(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE)) {
            shadowOf(app.packageManager).addResolveInfoForIntent(Intent(action), ResolveInfo().apply {
                activityInfo = ActivityInfo().apply { packageName = "com.android.camera"; name = "Camera" }
            })
        }
    }

    /** A file the test makes, shared as the gallery or the camera would: a content URI of the FileProvider. */
    protected fun sharedFile(name: String, bytes: ByteArray): Uri {
        val file = File(app.filesDir, name)
        file.writeBytes(bytes)
        return FileProvider.getUriForFile(app, "${app.packageName}.provider", file)
    }

    /** Logs in as grua (syncing the tables when asked) and opens the pending request's detail. */
    protected fun openDetail(towRequestId: Long, plate: String, sync: Boolean = false): InventoryPreliminaryDetailActivity {
        val home = loginToHome("grua", "grua123")
        if (sync) syncData(home)
        clickHomeButton(home, R.string.button_my_pending_requests)
        val list = follow(home, InventoryPreliminaryListActivity::class.java)
        clickRow(list, R.id.recyclerViewPendingRequest, "Solicitud $towRequestId - $plate")
        return follow(list, InventoryPreliminaryDetailActivity::class.java)
    }

    /** Logs in as grua, syncs the tables and opens the pending request's inventory from its detail. */
    protected fun openInventory(towRequestId: Long, plate: String): InventoryPreliminaryActivity {
        val detail = openDetail(towRequestId, plate, sync = true)
        click(detail, R.id.buttonInventory)
        val inventory = follow(detail, InventoryPreliminaryActivity::class.java)
        waitUntil("the request in the form") { plate in texts(inventory) }
        return inventory
    }

    /** Types [query] in the autocomplete field and picks the first suggestion Room gives. */
    protected fun pick(screen: View, id: Int, query: String) {
        val field = screen.findViewById<AutoCompleteTextView>(id)
        field.requestFocus()
        field.setText("")
        // Key by key, as a user types: each key filters the suggestions the previous one brought.
        for (key in query) {
            field.append(key.toString())
            val typed = System.currentTimeMillis()
            waitUntil("typing $query") { System.currentTimeMillis() - typed > 300 }
        }
        waitUntil("suggestions for $query") { field.adapter.count > 0 }
        // The tap on the first suggestion: the field takes its text and the app hears which it was.
        field.setText(field.adapter.getItem(0).toString())
        field.onItemClickListener.onItemClick(null, null, 0, 0)
    }

    /** Chooses the spinner entry shown as [text]. */
    protected fun choose(screen: View, spinnerId: Int, text: String) {
        val spinner = screen.findViewById<Spinner>(spinnerId)
        spinner.setSelection((0 until spinner.adapter.count).first { spinner.adapter.getItem(it).toString().equals(text, ignoreCase = true) })
    }

    /** General info with a service, a brand and a colour chosen; Continue. */
    protected fun fillGeneralInfo(inventory: Activity, brand: Boolean = true) {
        val form = inventory.window.decorView
        choose(form, R.id.spinnerServiceType, "Particular")
        if (brand) pick(form, R.id.autocompleteTextViewBrand, "maz")
        pick(form, R.id.autocompleteTextViewColor, "bla")
        click(inventory, R.id.buttonContinue)
    }

    /** Waits for the screen to show the view [id]. */
    protected fun waitShown(activity: Activity, id: Int) {
        waitUntil("${app.resources.getResourceEntryName(id)} to show") { activity.findViewById<View>(id)?.isShown == true }
    }

    /** Goes through the inventory with general info filled and nothing else, and presses Finish. */
    protected fun closeInventory(inventory: Activity) {
        fillGeneralInfo(inventory)
        itemRow(inventory, 0)
        click(inventory, R.id.buttonNext)
        waitShown(inventory, R.id.buttonPicturesCamera)
        click(inventory, R.id.buttonNext)
        waitShown(inventory, R.id.buttonFinish)
        click(inventory, R.id.buttonFinish)
    }

    protected fun itemRow(inventory: Activity, position: Int): View {
        var row: View? = null
        waitUntil("item $position") {
            row = inventory.findViewById<RecyclerView>(R.id.recyclerViewMotorcycleInventory)
                ?.findViewHolderForAdapterPosition(position)?.itemView
            row != null
        }
        return row!!
    }

    /** Opens the quantity dialog of an item, raises the picker from 1 to [quantity] and accepts. */
    protected fun setQuantity(inventory: AppCompatActivity, row: View, quantity: Int) {
        row.findViewById<View>(R.id.textViewName).performClick()
        var dialog: QuantityDialogFragment? = null
        waitUntil("the quantity dialog") {
            dialog = inventory.supportFragmentManager.fragments.filterIsInstance<QuantityDialogFragment>().firstOrNull()
            dialog?.view != null
        }
        val picker = dialog!!.requireView()
        repeat(quantity - 1) { picker.findViewWithTag<View>("increment").performClick() }
        picker.findViewById<View>(R.id.acceptPickerButton).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** Waits for the app to start the service [serviceClass] and returns its intent. */
    protected fun startedService(serviceClass: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil("${serviceClass.simpleName} to start") {
            intent = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == serviceClass.name }
            intent != null
        }
        return intent!!
    }

    /** Forgets the activities started so far, so that the next one the app starts can be told apart. */
    protected fun drainStartedActivities(activity: Activity) {
        while (shadowOf(activity).nextStartedActivityForResult != null) shadowOf(activity).nextStartedActivity
    }

    /** The message of the alert dialog shown last. */
    protected fun latestAlertMessage(): String? {
        val dialog = ShadowDialog.getLatestDialog() ?: return null
        return dialog.findViewById<TextView>(android.R.id.message)?.text?.toString()
    }
}
