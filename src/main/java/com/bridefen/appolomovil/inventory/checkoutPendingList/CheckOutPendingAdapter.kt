/*
 * Backs a RecyclerView with a list of inventory requests, inflating one item binding per row and
 * labelling each row with its tow request number and immobilization plate. The owner pushes a
 * whole new list through setData, which replaces the old one and redraws every row. Until that
 * first call the list is null and no rows are shown. Clicking a row hands that row's request to
 * the callback given at construction.
 */
package com.bridefen.appolomovil.inventory.checkoutPendingList

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.databinding.ItemInventoryRequestBinding

class CheckOutPendingAdapter(
        private val mContext: Context, val onInventoryRequestClicked: (InventoryRequest) -> Unit
) :
        RecyclerView.Adapter<CheckOutPendingAdapter.InventoryRequestViewHolder>() {

    /**
     * Null until setData is first called; getItemCount counts null as zero rows, so the non-null
     * assertion in onBindViewHolder is only reached once data exists.
     */
    private var mInventoryRequests: List<InventoryRequest>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryRequestViewHolder {
        val binding = ItemInventoryRequestBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )

        return InventoryRequestViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: InventoryRequestViewHolder, position: Int) {
        val inventoryRequest = mInventoryRequests!![position]

        viewHolder.bind(inventoryRequest)

        // The listener is set again on every bind, so a recycled view reports the request it now
        // shows rather than the one it was first bound to.
        viewHolder.itemView.setOnClickListener { onInventoryRequestClicked(inventoryRequest) }
    }

    override fun getItemCount(): Int {
        return if (mInventoryRequests == null) {
            0
        } else mInventoryRequests!!.size
    }

    fun setData(inventoryRequests: List<InventoryRequest>) {
        mInventoryRequests = inventoryRequests
        // Redraws every row because the new list may differ at any position; no diff is computed.
        notifyDataSetChanged()
    }

    inner class InventoryRequestViewHolder(val binding: ItemInventoryRequestBinding) : RecyclerView.ViewHolder(binding.root) {
        val textViewInventoryRequest: TextView

        init {
            textViewInventoryRequest = binding.textViewInventoryRequest
        }

        fun bind(inventoryRequest: InventoryRequest) {
            val requestId = inventoryRequest.towRequest!!.id
            val message = "Solicitud de grúa"

            // When the tow request, its plate, or a non-empty plate is missing, the row ends with
            // "No reportado" instead of a plate.
            if (inventoryRequest.towRequest != null && inventoryRequest.towRequest!!.immobilizationPlate !== null && inventoryRequest.towRequest!!.immobilizationPlate != "") {
                // %07d pads the id with zeros to seven digits, e.g. id 42 gives "Solicitud de grúa
                // 0000042".
                val formattedMessage = String.format("%s %07d", message, requestId)
                textViewInventoryRequest.text = formattedMessage + " - " + inventoryRequest.towRequest!!.immobilizationPlate
            } else {
                val formattedMessage = String.format("%s %07d", message, requestId)
                textViewInventoryRequest.text = formattedMessage + " - No reportado"
            }
        }
    }
}
