package com.bridefen.appolomovil

import android.Manifest
import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.app.ProgressDialog
import android.app.Service
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider
import androidx.fragment.app.FragmentActivity
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.checklisttow.CheckListTowActivity
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.datasyncservice.DataSyncService
import com.bridefen.appolomovil.firebase.service.FcmService
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.login.LoginActivity
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Modifier
import java.util.Collections
import java.util.IdentityHashMap
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * What a job test needs from the host: the replacement backend on BuildConfig.API_URL's port, the
 * permissions granted, GPS on at a set place, the manifest's providers, a camera app, and app state
 * (the code's own singletons) anew; and the user's and the system's gestures the tests share.
 * Other users' steps and the server's state: see Jobs.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {

    protected val app: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun startHost() {
        resetSingletons()
        backend.BackendServer.start(java.net.URI(BuildConfig.API_URL).port)
        shadowOf(app).grantPermissions(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION,
            Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
            Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_PHONE_STATE)
        setLocation(4.6097, -74.0817)
        // The system creates the manifest's content providers at start. FileProvider keeps the
        // first test's folders for its authority: each test has its own.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        Robolectric.setupContentProvider(FileProvider::class.java)
        // A camera app answers the photo and video capture intents.
        for (action in listOf(MediaStore.ACTION_IMAGE_CAPTURE, MediaStore.ACTION_VIDEO_CAPTURE)) {
            val camera = ComponentName("com.example.camera", "com.example.camera.${action.substringAfterLast('.')}")
            shadowOf(app.packageManager).addActivityIfNotPresent(camera)
            shadowOf(app.packageManager).addIntentFilterForActivity(camera, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        // The alert screens play R.raw.ring: the host's media player knows it.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.ring}"), ShadowMediaPlayer.MediaInfo(500, 0))
    }

    @After
    fun stopHost() {
        backend.BackendServer.stop()
    }

    protected fun setLocation(latitude: Double, longitude: Double) {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            this.latitude = latitude
            this.longitude = longitude
            time = System.currentTimeMillis()
        })
    }

    /**
     * Runs the main looper, its clock going on with real time, until [condition] holds; the backend
     * answers on other threads.
     */
    protected fun waitUntil(what: String = "condition", timeoutMs: Long = 15000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (true) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS)
            if (condition()) return
            if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
            Thread.sleep(20)
        }
    }

    protected fun <T : Activity> launch(activityClass: Class<T>, intent: Intent? = null): T {
        val controller = Robolectric.buildActivity(activityClass, intent ?: Intent(app, activityClass))
        return controller.setup().get()
    }

    /** Waits for [from] to start [activityClass] and starts it the way the system would. */
    protected fun <T : Activity> follow(from: Activity, activityClass: Class<T>): T {
        var intent: Intent? = null
        waitUntil("${activityClass.simpleName} to start") {
            generateSequence { shadowOf(from).nextStartedActivity }
                .firstOrNull { it.component?.className == activityClass.name }?.let { intent = it }
            intent != null
        }
        assertEquals(activityClass.name, intent!!.component?.className)
        return launch(activityClass, intent)
    }

    /** Logs in through LoginActivity as the program does and returns the screen it opens. */
    protected fun login(username: String, password: String): Activity {
        val login = launch(LoginActivity::class.java)
        type(login, R.id.textInputUsername, username)
        type(login, R.id.textInputPassword, password)
        login.findViewById<View>(R.id.buttonLogin).performClick()
        return login
    }

    /** Logs in and, when the app asks for today's tow checklist first, rates every item good. */
    protected fun loginToHome(username: String, password: String): HomeActivity {
        val login = login(username, password)
        var next: Intent? = null
        waitUntil("home or the checklist to start") {
            next = shadowOf(login).nextStartedActivity
            next != null
        }
        if (next!!.component?.className == CheckListTowActivity::class.java.name) {
            val checklist = launch(CheckListTowActivity::class.java, next)
            fillChecklist(checklist, R.id.radioButtonGood)
            return follow(checklist, HomeActivity::class.java)
        }
        assertEquals(HomeActivity::class.java.name, next!!.component?.className)
        return launch(HomeActivity::class.java, next)
    }

    /** Rates every item of the tow checklist with the radio button [ratingId] and sends it. */
    protected fun fillChecklist(checklist: Activity, ratingId: Int) {
        val list = checklist.findViewById<RecyclerView>(R.id.recyclerViewCheckListTow)
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            waitUntil("checklist row $i") { list.findViewHolderForAdapterPosition(i) != null }
            list.findViewHolderForAdapterPosition(i)!!.itemView.findViewById<View>(ratingId).performClick()
        }
        click(checklist, R.id.buttonSave)
    }

    /**
     * Answers home's request to sync the empty tables: accepts the alert, then runs the
     * DataSyncService the app starts until Room holds the brands, colours and agents.
     */
    protected fun syncData(home: HomeActivity) {
        (dialogOn(home) as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        runStartedService(DataSyncService::class.java)
        val database = PGRoomDatabase.pgRoomDatabase(app)
        waitUntil("the data sync") { database.localAgentDao().count() > 0 }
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

    protected fun type(activity: Activity, id: Int, text: String) {
        val view = activity.findViewById<TextView>(id)
        assertNotNull("view ${app.resources.getResourceEntryName(id)}", view)
        view.text = text
    }

    protected fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The texts shown on a screen, in view order. */
    protected fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        if (view.visibility == View.VISIBLE) {
            if (view is TextView && view.text.isNotBlank()) out.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) out.addAll(texts(view.getChildAt(i)))
        }
        return out
    }

    protected fun texts(activity: Activity): List<String> = texts(activity.window.decorView)

    protected fun texts(dialog: Dialog): List<String> = texts(dialog.window!!.decorView)

    protected fun textOf(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()

    // Home and lists

    /** Taps the home button titled [titleId] once the menu shows it. */
    protected fun clickHomeButton(home: Activity, titleId: Int) {
        val title = app.getString(titleId)
        val menu = home.findViewById<RecyclerView>(R.id.recyclerViewMenu)
        var button: Int? = null
        waitUntil("home button $title") {
            button = (0 until (menu.adapter?.itemCount ?: 0))
                .firstOrNull { rowView(menu, it).findViewById<TextView>(R.id.textViewTitle)?.text?.toString() == title }
            button != null
        }
        rowView(menu, button!!).findViewById<View>(R.id.squaredCardView).performClick()
    }

    /** Taps the home button titled [titleId] and starts the screen it opens. */
    protected fun <T : Activity> openFromHome(home: Activity, titleId: Int, activityClass: Class<T>): T {
        clickHomeButton(home, titleId)
        return follow(home, activityClass)
    }

    /** Taps the home button titled [titleId], which opens the dialog fragment [tag] on home; returns the dialog's view. */
    protected fun openDialogFromHome(home: FragmentActivity, titleId: Int, tag: String): View {
        clickHomeButton(home, titleId)
        waitUntil("the dialog $tag") { home.supportFragmentManager.findFragmentByTag(tag)?.view != null }
        return home.supportFragmentManager.findFragmentByTag(tag)!!.requireView()
    }

    /** Types [plate] in the plate field of a dialog (the parking lot's place and find tools) and accepts. */
    protected fun submitPlate(dialog: View, plate: String) {
        dialog.findViewById<TextView>(R.id.editTextPlate).text = plate
        dialog.findViewById<View>(R.id.buttonAccept).performClick()
    }

    /** The view of row [position] of a list, scrolled into sight. */
    protected fun rowView(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The texts of a list's rows (" | " between a row's texts), once it shows [count] rows (some, when -1). */
    protected fun rows(activity: Activity, listId: Int, count: Int = -1): List<String> {
        val list = activity.findViewById<RecyclerView>(listId)
        waitUntil("$count rows of ${app.resources.getResourceEntryName(listId)}") {
            val shown = if (list.isShown) list.adapter?.itemCount ?: 0 else 0
            if (count < 0) shown > 0 else shown == count
        }
        return (0 until list.adapter!!.itemCount).map { texts(rowView(list, it)).joinToString(" | ") }
    }

    /** Taps the row of a list whose texts hold [text]. */
    protected fun clickRow(activity: Activity, listId: Int, text: String) {
        val list = activity.findViewById<RecyclerView>(listId)
        var row: Int? = null
        waitUntil("a row with \"$text\"") {
            row = if (!list.isShown) null else (0 until (list.adapter?.itemCount ?: 0))
                .firstOrNull { text in texts(rowView(list, it)).joinToString(" | ") }
            row != null
        }
        rowView(list, row!!).performClick()
        waitUntil { true }
    }

    /** Chooses the spinner entry shown as [text] (any case), else the first that holds it. */
    protected fun choose(screen: View, spinnerId: Int, text: String) {
        val spinner = screen.findViewById<Spinner>(spinnerId)
        val entries = (0 until spinner.adapter.count).map { spinner.adapter.getItem(it).toString() }
        val position = entries.indexOfFirst { it.equals(text, ignoreCase = true) }
            .takeIf { it >= 0 } ?: entries.indexOfFirst { it.contains(text, ignoreCase = true) }
        assertTrue("\"$text\" among $entries", position >= 0)
        spinner.setSelection(position)
        waitUntil("$text chosen") { spinner.selectedItemPosition == position }
    }

    protected fun choose(activity: Activity, spinnerId: Int, text: String) = choose(activity.window.decorView, spinnerId, text)

    // Dialogs

    /** The texts of the dialogs on screen (titles, messages, buttons), oldest first. */
    protected fun dialogTexts(): List<String> = ShadowDialog.getShownDialogs().filter { it.isShowing }.flatMap { texts(it) }

    /** Waits for a dialog on screen with a text that holds [text] and returns it. */
    protected fun waitForDialog(text: String): Dialog {
        var dialog: Dialog? = null
        try {
            waitUntil("a dialog with \"$text\"") {
                dialog = ShadowDialog.getShownDialogs().lastOrNull { d -> d.isShowing && texts(d).any { text in it } }
                dialog != null
            }
        } catch (e: AssertionError) {
            throw AssertionError("${e.message}; dialogs on screen: ${dialogTexts()}")
        }
        return dialog!!
    }

    /** Dismisses the alert dialogs on screen (not the dialogs of dialog fragments) and lets their listeners run. */
    protected fun dismissDialogs() {
        ShadowDialog.getShownDialogs()
            .filter { it.isShowing && (it is android.app.AlertDialog || it is androidx.appcompat.app.AlertDialog) }
            .forEach { it.dismiss() }
        ShadowLooper.idleMainLooper()
    }

    /** The message of the dialog shown last. */
    protected fun latestDialogMessage(): String? =
        ShadowDialog.getLatestDialog()?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    /** Waits for the dialog shown last to be one (not a progress dialog) on [activity], and returns it. */
    protected fun dialogOn(activity: Activity): Dialog {
        var dialog: Dialog? = null
        waitUntil("a dialog on ${activity.javaClass.simpleName}") {
            dialog = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && it !is ProgressDialog && activityOf(it) == activity }
            dialog != null
        }
        return dialog!!
    }

    /** The message of the dialog [dialogOn] waits for. */
    protected fun dialogMessage(activity: Activity): String =
        dialogOn(activity).findViewById<TextView>(android.R.id.message).text.toString()

    /** The activity a dialog shows on (AppCompat's builder wraps its context). */
    private fun activityOf(dialog: Dialog): Activity? {
        var context: Context? = dialog.context
        while (context is ContextWrapper) {
            if (context is Activity) return context
            context = context.baseContext
        }
        return null
    }

    // The system's part: services, push messages, camera and gallery apps

    /** Waits for the app to start the service [serviceClass] and returns its intent. */
    protected fun startedService(serviceClass: Class<*>): Intent {
        var intent: Intent? = null
        waitUntil("${serviceClass.simpleName} to start") {
            intent = generateSequence { shadowOf(app).nextStartedService }.firstOrNull { it.component?.className == serviceClass.name }
            intent != null
        }
        return intent!!
    }

    /** Runs the service [serviceClass] the app started, as the system would. */
    protected fun <T : Service> runStartedService(serviceClass: Class<T>): T =
        Robolectric.buildService(serviceClass, startedService(serviceClass)).create().startCommand(0, 1).get()

    /** The push host delivers a message with [data] to FcmService; the screen the app starts for it, if any. */
    protected fun push(vararg data: Pair<String, String>): Intent? {
        val intent = Intent(app, FcmService::class.java)
        data.forEach { (key, value) -> intent.putExtra(key, value) }
        Robolectric.buildService(FcmService::class.java, intent).create().startCommand(0, 1)
        return shadowOf(app).nextStartedActivity
    }

    /** The request the screen made to another app with [action], if any (earlier ones are passed over). */
    protected fun startedForResult(activity: Activity, action: String): Intent? =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == action }?.intent

    /** The camera app answers the screen's photo [request]: [photo] is written where the app asked. */
    protected fun answerPhotoCamera(activity: Activity, photo: ByteArray = jpeg(),
                                    request: Intent? = startedForResult(activity, MediaStore.ACTION_IMAGE_CAPTURE)): Intent {
        assertNotNull("the camera to open", request)
        app.contentResolver.openOutputStream(request!!.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!)!!.use { it.write(photo) }
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, Intent())
        waitUntil { true }
        return request
    }

    /**
     * Taps the camera; with the camera app open the system recreates the screen (a rotation, for
     * one); the camera answers. Waits for the screen to show [photos] pictures.
     */
    protected fun takePhotoAcrossRecreation(screen: ActivityController<out Activity>, photos: Int) {
        click(screen.get(), R.id.buttonPicturesCamera)
        val camera = startedForResult(screen.get(), MediaStore.ACTION_IMAGE_CAPTURE)
        screen.recreate()
        answerPhotoCamera(screen.get(), request = camera)
        waitUntil("the photo kept") { screen.get().findViewById<RecyclerView>(R.id.recyclerViewPictures).adapter!!.itemCount == photos }
    }

    /** The camera app answers the screen's video request with the recording [video]; returns the request. */
    protected fun answerVideoCamera(activity: Activity, video: Uri): Intent {
        val request = startedForResult(activity, MediaStore.ACTION_VIDEO_CAPTURE)
        assertNotNull("the video camera to open", request)
        shadowOf(activity).receiveResult(request!!, Activity.RESULT_OK, Intent().setData(video))
        waitUntil { true }
        return request
    }

    /** A file the test makes, shared as the gallery or the camera would: a content URI of the FileProvider. */
    protected fun sharedFile(name: String, bytes: ByteArray): Uri {
        val file = File(app.filesDir, name)
        file.writeBytes(bytes)
        return FileProvider.getUriForFile(app, "${app.packageName}.provider", file)
    }

    private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
        Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it)
    }.toByteArray()

    // Geocoder and map

    /**
     * Like follow, but the started screen's Geocoders answer [addressLines] from its creation on,
     * before it resumes and asks them; returns once the screen shows that address and its map a
     * marker (the address and the location come back on their own).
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
        val screen = controller.start().postCreate(null).resume().visible().get()
        waitUntil("the address and the map's marker") {
            textOf(screen, R.id.textViewCalculatedLocation) == addressLines.joinToString(", ") &&
                map(screen, R.id.mapView).markers.isNotEmpty()
        }
        return screen
    }

    /** Every Geocoder that [holder] (a screen with its fragments, a service) holds answers one address of these lines. */
    protected fun answerAddress(holder: Any, vararg addressLines: String) {
        val address = Address(Locale.ENGLISH).apply { addressLines.forEachIndexed { i, line -> setAddressLine(i, line) } }
        val geocoders = geocoders(holder)
        assertTrue("${holder.javaClass.simpleName} holds a Geocoder", geocoders.isNotEmpty())
        geocoders.forEach { shadowOf(it).setFromLocation(listOf(address)) }
    }

    private fun geocoders(holder: Any): List<Geocoder> {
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
        walk(holder)
        (holder as? FragmentActivity)?.supportFragmentManager?.fragments?.forEach { walk(it) }
        return found
    }

    /** The map shown by the MapView [mapViewId]. */
    protected fun map(activity: Activity, mapViewId: Int): GoogleMap {
        var map: GoogleMap? = null
        activity.findViewById<MapView>(mapViewId).getMapAsync { map = it }
        waitUntil("the map") { map != null }
        return map!!
    }

    companion object {
        /** The project's singletons keep the first test's context: each test starts without them. */
        fun resetSingletons() {
            val buildConfig = File(AppTestBase::class.java.classLoader.getResource("com/bridefen/appolomovil/BuildConfig.class").toURI())
            val root = buildConfig.parentFile.parentFile.parentFile.parentFile
            root.walkTopDown().filter { it.name.endsWith(".class") }.forEach { file ->
                val name = file.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.')
                val type = try { Class.forName(name, false, AppTestBase::class.java.classLoader) } catch (e: Throwable) { return@forEach }
                type.declaredFields.filter {
                    Modifier.isStatic(it.modifiers) && !Modifier.isFinal(it.modifiers) && !it.type.isPrimitive &&
                            it.name.uppercase().let { n -> "INSTANCE" in n || "INTANCE" in n }
                }.forEach { it.isAccessible = true; it.set(null, null) }
            }
        }
    }
}
