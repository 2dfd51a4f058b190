/*
 * Shows inventory requests as a RecyclerView list with one text row per request. The data stays
 * null until setData supplies a list, so the list is empty until then. Each row's click hands its
 * request to the callback passed in by the owner.
 */
package com.bridefen.appolomovil.inventory.checkinpendinglist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.databinding.ItemInventoryRequestBinding

class CheckInPendingAdapter(
        private val mContext: Context,
        val onInventoryRequestClicked: (InventoryRequest) -> Unit
) : RecyclerView.Adapter<CheckInPendingAdapter.InventoryRequestViewHolder>() {

    /**
     * Null until setData is first called; getItemCount reports 0 while null, so onBindViewHolder
     * is not reached before data exists.
     */
    private var mInventoryRequests: List<InventoryRequest>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryRequestViewHolder {
        val binding = ItemInventoryRequestBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        return InventoryRequestViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: InventoryRequestViewHolder, position: Int) {
        // Safe to dereference here only because a non-zero item count implies setData has run.
        val inventoryRequest = mInventoryRequests!![position]
        viewHolder.bind(inventoryRequest)
        // The listener is set again on every bind, so a recycled holder always reports the request
        // it currently shows.
        viewHolder.itemView.setOnClickListener { onInventoryRequestClicked(inventoryRequest) }
    }

    override fun getItemCount(): Int {
        // A null list counts as zero rows.
        return mInventoryRequests?.size ?: 0
    }

    fun setData(inventoryRequests: List<InventoryRequest>) {
        mInventoryRequests = inventoryRequests
        // Redraws the whole list, because the new list may differ from the old one in any
        // position.
        notifyDataSetChanged()
    }

    inner class InventoryRequestViewHolder(val binding: ItemInventoryRequestBinding) :
            RecyclerView.ViewHolder(binding.root) {

        val textViewInventoryRequest: TextView

        init {
            textViewInventoryRequest = binding.textViewInventoryRequest
        }

        fun bind(inventoryRequest: InventoryRequest) {
            // Every bound request is expected to carry a towRequest; the id is zero-padded below.
            val id = inventoryRequest.towRequest!!.id
            var inventoryRequestMsg = "Solicitud de grúa"
            // For example, id 42 with plate "ABC123" gives "Solicitud de grúa 0000042 - ABC123"; a
            // null or empty plate gives "Solicitud de grúa 0000042 - No reportado".
            inventoryRequestMsg = if (inventoryRequest.towRequest!!.immobilizationPlate != null &&
                inventoryRequest.towRequest!!.immobilizationPlate != ""){
                "${String.format("%s %07d", inventoryRequestMsg, id)} - ${inventoryRequest.towRequest!!.immobilizationPlate}"
            } else{
                "${String.format("%s %07d", inventoryRequestMsg, id)} - No reportado"
            }
            textViewInventoryRequest.text = inventoryRequestMsg
        }
    }
}
