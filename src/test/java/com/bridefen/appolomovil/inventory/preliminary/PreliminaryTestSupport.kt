package com.bridefen.appolomovil.inventory.preliminary

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.widget.AutoCompleteTextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.datasyncservice.DataSyncService
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity
import com.bridefen.appolomovil.inventory.preliminarylist.InventoryPreliminaryListActivity
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What the preliminary-inventory tests share: the way to a request's inventory and the gestures on its form. */
abstract class PreliminaryTestSupport : AppTestBase() {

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

    /** Logs in as grua (syncing the tables when asked) and opens the pending request's detail. */
    protected fun openDetail(towRequestId: Long, plate: String, sync: Boolean = false): InventoryPreliminaryDetailActivity {
        val home = loginToHome("grua", "grua123")
        if (sync) syncData(home)
        val list = openFromHome(home, R.string.button_my_pending_requests, InventoryPreliminaryListActivity::class.java)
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

    /** Forgets the activities started so far, so that the next one the app starts can be told apart. */
    protected fun drainStartedActivities(activity: Activity) {
        while (shadowOf(activity).nextStartedActivityForResult != null) shadowOf(activity).nextStartedActivity
    }
}
