package com.bridefen.appolomovil.inventory.preliminary

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.home.HomeActivity
import com.bridefen.appolomovil.inventory.preliminarydetail.InventoryPreliminaryDetailActivity
import com.bridefen.appolomovil.inventory.preliminarylist.InventoryPreliminaryListActivity
import com.travijuu.numberpicker.library.NumberPicker
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** What the preliminary-inventory tests share: the way to a request's inventory and the gestures on its form. */
abstract class PreliminaryTestSupport : AppTestBase() {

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

    /** Opens the quantity dialog of an item, raises the picker to [quantity] and accepts; gives the count it opened at. */
    protected fun setQuantity(inventory: AppCompatActivity, row: View, quantity: Int): Int {
        row.findViewById<View>(R.id.textViewName).performClick()
        var dialog: QuantityDialogFragment? = null
        waitUntil("the quantity dialog") {
            dialog = inventory.supportFragmentManager.fragments.filterIsInstance<QuantityDialogFragment>().firstOrNull()
            dialog?.view != null
        }
        val picker = dialog!!.requireView()
        val opened = picker.findViewById<NumberPicker>(R.id.numberPickerQuantity).value
        repeat(quantity - opened) { picker.findViewWithTag<View>("increment").performClick() }
        picker.findViewById<View>(R.id.acceptPickerButton).performClick()
        ShadowLooper.idleMainLooper()
        return opened
    }

    /** Forgets the activities started so far, so that the next one the app starts can be told apart. */
    protected fun drainStartedActivities(activity: Activity) {
        while (shadowOf(activity).nextStartedActivityForResult != null) shadowOf(activity).nextStartedActivity
    }
}
