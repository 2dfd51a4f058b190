/*
 * Shows each DateAndCountPending as one text row in a RecyclerView and reports taps through the
 * onDateClicked callback. The list starts unset, and until then getItemCount reports 0. setData
 * replaces the list as a whole and redraws every row. Each view holder writes its item's date and
 * count into a single TextView.
 */
package com.bridefen.appolomovil.inventory.pendingdateslist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.databinding.ItemInventoryRequestBinding
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending

/**
 * Clase para adaptar los datos de las fechas pendientes en la vista de la lista de fechas.
 */
class PendingDateListAdapter(
    private val mContext: Context,
    val onDateClicked: (DateAndCountPending) -> Unit
) : RecyclerView.Adapter<PendingDateListAdapter.DateAndCountPendingViewHolder>() {
    /**
     * Null until setData runs; getItemCount turns that into 0 rows, so onBindViewHolder is not
     * asked for a position before data exists.
     */
    private var mDateAndCountPending: List<DateAndCountPending>? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DateAndCountPendingViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemInventoryRequestBinding.inflate(
            inflater,
            parent,
            false
        )
        return DateAndCountPendingViewHolder(binding)
    }

    override fun onBindViewHolder(
        viewHolder: DateAndCountPendingViewHolder,
        position: Int
    ) {
        val inventoryRequest: DateAndCountPending = mDateAndCountPending!![position]

        viewHolder.bind(inventoryRequest)
        // The listener is set again on every bind, so a recycled holder reports the item now at
        // its position, not the one it showed before.
        viewHolder.itemView.setOnClickListener {
            onDateClicked(inventoryRequest)
        }
    }

    override fun getItemCount(): Int = mDateAndCountPending?.size ?: 0

    fun setData(dateAndCountPending: List<DateAndCountPending>) {
        mDateAndCountPending = dateAndCountPending
        // Redraws all rows, because the new list is not compared against the old one.
        notifyDataSetChanged()
    }

    /**
     * ViewHolder para la representación de una fecha pendiente.
     *
     * @see RecyclerView.ViewHolder
     */
    inner class DateAndCountPendingViewHolder(val binding: ItemInventoryRequestBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val textViewInventoryRequest: TextView = binding.textViewInventoryRequest

        /**
         * Bind de una fecha pendiente al ViewHolder.
         *
         * @param dateAndCountPending Fecha pendiente a bindear.
         * @see DateAndCountPending
         */
        fun bind(dateAndCountPending: DateAndCountPending) {
            // For counts 4 the row reads "Fecha:  <date> - Cantidad: 4": the label's own trailing
            // space plus the format's separator give two spaces.
            val dateInventory = String.format(
                "%s %s",
                "Fecha: ",
                dateAndCountPending.date
            )
            val textDateAndCount = "$dateInventory - Cantidad: ${dateAndCountPending.counts}"
            textViewInventoryRequest.setText(textDateAndCount)
        }
    }


}
