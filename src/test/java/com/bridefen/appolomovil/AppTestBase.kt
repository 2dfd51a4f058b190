package com.bridefen.appolomovil

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.checklisttow.CheckListTowActivity
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.login.LoginActivity
import com.squareup.picasso.PicassoProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.lang.reflect.Modifier
import java.util.concurrent.TimeUnit

/**
 * What a job test needs from the host: the replacement backend on BuildConfig.API_URL's port, the
 * permissions granted, GPS on at a set place, and app state (the code's own singletons) anew.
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
        // The system creates the manifest's content providers at start.
        Robolectric.setupContentProvider(PicassoProvider::class.java, "${app.packageName}.com.squareup.picasso")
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
