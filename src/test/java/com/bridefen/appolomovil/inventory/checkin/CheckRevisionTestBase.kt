package com.bridefen.appolomovil.inventory.checkin

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.uploadevidence.UploadEvidenceService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * What the check-in and check-out job tests share: opening a screen from home, reading and
 * clicking list rows, and playing the camera apps the pictures tab calls.
 */
abstract class CheckRevisionTestBase : AppTestBase() {

    @Before
    fun installCameraApps() {
        // FileProvider keeps the first test's files folder for its authority; each test has its own.
        FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }
        // The pictures tab only opens the camera when an app answers these intents.
        val pm = shadowOf(app.packageManager)
        for ((action, name) in listOf(MediaStore.ACTION_IMAGE_CAPTURE to "Photo", MediaStore.ACTION_VIDEO_CAPTURE to "Video")) {
            val camera = ComponentName("com.example.camera", "com.example.camera.$name")
            pm.addActivityIfNotPresent(camera)
            pm.addIntentFilterForActivity(camera, IntentFilter(action).apply { addCategory(Intent.CATEGORY_DEFAULT) })
        }
    }

    /** Presses the home button titled [titleId] and returns the screen it opens. */
    protected fun <T : Activity> openFromHome(home: HomeActivity, titleId: Int, next: Class<T>): T {
        clickRow(home, R.id.recyclerViewMenu, app.getString(titleId))
        return follow(home, next)
    }

    /** The texts of each row of a list, once the list has [atLeast] rows. */
    protected fun rows(activity: Activity, listId: Int, atLeast: Int = 1): List<String> {
        val list = activity.findViewById<RecyclerView>(listId)
        waitUntil("${app.resources.getResourceEntryName(listId)} rows") { (list.adapter?.itemCount ?: 0) >= atLeast }
        return (0 until list.adapter!!.itemCount).map { i ->
            list.scrollToPosition(i)
            waitUntil("row $i") { list.findViewHolderForAdapterPosition(i) != null }
            texts(list.findViewHolderForAdapterPosition(i)!!.itemView).joinToString(" ")
        }
    }

    protected fun clickRow(activity: Activity, listId: Int, text: String) {
        val list = activity.findViewById<RecyclerView>(listId)
        var row: View? = null
        waitUntil("a row with $text") {
            row = (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { text in texts(it).joinToString(" ") }
            row != null
        }
        row!!.performClick()
        waitUntil { true }
    }

    /** The view of row [position] of a list, scrolled into sight. */
    protected fun rowView(activity: Activity, listId: Int, position: Int): View {
        val list = activity.findViewById<RecyclerView>(listId)
        list.scrollToPosition(position)
        waitUntil("row $position") { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The inventory items as shown: "PART quantity rating" (B good, R regular, M bad, - none). */
    protected fun shownItems(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewMotorcycleInventory)
        waitUntil("items") { (list.adapter?.itemCount ?: 0) > 0 }
        return (0 until list.adapter!!.itemCount).map { i ->
            list.scrollToPosition(i)
            waitUntil("item $i") { list.findViewHolderForAdapterPosition(i) != null }
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView
            val rating = when (row.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId) {
                R.id.radioButtonGood -> "B"
                R.id.radioButtonRegular -> "R"
                R.id.radioButtonBad -> "M"
                else -> "-"
            }
            "${row.findViewById<TextView>(R.id.textViewName).text} ${row.findViewById<TextView>(R.id.textViewQuantity).text} $rating"
        }
    }

    /** The texts of every dialog shown so far, each in view order. */
    protected fun shownDialogTexts(): List<List<String>> = ShadowDialog.getShownDialogs().map { texts(it.window!!.decorView) }

    /** The pending request the screen made to a camera app with [action], if any. */
    protected fun cameraRequest(activity: Activity, action: String) =
        generateSequence { shadowOf(activity).nextStartedActivityForResult }.firstOrNull { it.intent.action == action }

    /** Answers the photo camera the screen opened: the photo is written where the app asked. */
    protected fun answerPhotoCamera(activity: Activity) {
        val request = cameraRequest(activity, MediaStore.ACTION_IMAGE_CAPTURE)
        assertNotNull("the camera to open", request)
        val photo = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!.listFiles()!!
            .filter { it.name.startsWith("JPEG_") }.maxByOrNull { it.lastModified() }!!
        photo.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent())
        waitUntil { true }
    }

    /** Answers the video camera the screen opened with a recorded file. */
    protected fun answerVideoCamera(activity: Activity): File {
        val request = cameraRequest(activity, MediaStore.ACTION_VIDEO_CAPTURE)
        assertNotNull("the video camera to open", request)
        val video = File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "VID_${System.nanoTime()}.mp4")
        video.parentFile!!.mkdirs()
        video.writeText("recorded video")
        shadowOf(activity).receiveResult(request!!.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(video)))
        waitUntil { true }
        return video
    }

    /** Runs the evidence upload the app started and waits until the server holds [count] files of the request. */
    protected fun runEvidenceUpload(towRequestId: Long, count: Int) {
        val started = shadowOf(app).nextStartedService
        assertEquals(UploadEvidenceService::class.java.name, started?.component?.className)
        Robolectric.buildService(UploadEvidenceService::class.java, started).create().startCommand(0, 1)
        waitUntil("the evidence upload") { backend.InventoryFixtures.evidence(towRequestId).size >= count }
    }
}
