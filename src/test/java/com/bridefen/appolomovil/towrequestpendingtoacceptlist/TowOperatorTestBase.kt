package com.bridefen.appolomovil.towrequestpendingtoacceptlist

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.HomeActivity
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** What the tow operator's job tests share: home's buttons and the rows of a list. */
abstract class TowOperatorTestBase : AppTestBase() {

    /** Presses the home button titled [titleId] and starts the screen it opens. */
    protected fun <T : Activity> openFromHome(home: HomeActivity, titleId: Int, activityClass: Class<T>): T {
        clickRow(home, R.id.recyclerViewMenu, app.getString(titleId))
        return follow(home, activityClass)
    }

    /** The texts of the rows [list] shows, once it shows at least one. */
    protected fun rows(activity: Activity, listId: Int): List<String> {
        val list = activity.findViewById<RecyclerView>(listId)
        waitUntil("rows of ${app.resources.getResourceEntryName(listId)}") { (list.adapter?.itemCount ?: 0) > 0 }
        return (0 until list.adapter!!.itemCount).map { i -> texts(rowView(list, i)).joinToString(" | ") }
    }

    /** Clicks the row of [listId] that shows [text]. */
    protected fun clickRow(activity: Activity, listId: Int, text: String) {
        val list = activity.findViewById<RecyclerView>(listId)
        waitUntil("a row '$text'") {
            (0 until (list.adapter?.itemCount ?: 0)).any { i -> text in texts(rowView(list, i)) }
        }
        val i = (0 until list.adapter!!.itemCount).first { text in texts(rowView(list, it)) }
        rowView(list, i).performClick()
    }

    private fun rowView(list: RecyclerView, i: Int): View {
        list.scrollToPosition(i)
        waitUntil("row $i") { list.findViewHolderForAdapterPosition(i) != null }
        return list.findViewHolderForAdapterPosition(i)!!.itemView
    }

    /** The texts of the dialog the app shows last, once one shows [text]. */
    protected fun dialogShowing(text: String): Dialog {
        waitUntil("a dialog with '$text'") {
            ShadowDialog.getLatestDialog()?.let { it.isShowing && texts(it.window!!.decorView).any { t -> text in t } } == true
        }
        return ShadowDialog.getLatestDialog()
    }

    /** Closes [dialog] as the user would (back or outside) and lets its listeners run. */
    protected fun close(dialog: Dialog) {
        dialog.dismiss()
        ShadowLooper.idleMainLooper()
    }

    protected fun text(activity: Activity, id: Int): String = activity.findViewById<TextView>(id).text.toString()
}
