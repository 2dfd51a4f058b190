package com.bridefen.appolomovil.inventory.checkin

import android.app.Activity
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.AppTestBase
import com.bridefen.appolomovil.R

/** What the check-in and check-out job tests share: the inventory items as the screen shows them. */
abstract class CheckRevisionTestBase : AppTestBase() {

    /** The inventory items as shown: "PART quantity rating" (B good, R regular, M bad, - none). */
    protected fun shownItems(activity: Activity): List<String> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerViewMotorcycleInventory)
        waitUntil("items") { (list.adapter?.itemCount ?: 0) > 0 }
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = rowView(list, i)
            val rating = when (row.findViewById<RadioGroup>(R.id.radioGroup).checkedRadioButtonId) {
                R.id.radioButtonGood -> "B"
                R.id.radioButtonRegular -> "R"
                R.id.radioButtonBad -> "M"
                else -> "-"
            }
            "${row.findViewById<TextView>(R.id.textViewName).text} ${row.findViewById<TextView>(R.id.textViewQuantity).text} $rating"
        }
    }
}
