/*
 * Shows inventory requests as one text row each and passes a tapped request to
 * onInventoryRequestClicked. The list comes in through setData, which replaces the held list and
 * redraws every row; before that call the adapter reports zero rows. Each row's text is built in
 * the view holder from the request's tow request id and immobilization plate.
 */
package com.bridefen.appolomovil.inventory.checkinlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.databinding.ItemInventoryRequestBinding

class InventoryRequestAdapter(
        private val mContext: Context,
        val onInventoryRequestClicked: (InventoryRequest) -> Unit) :
        RecyclerView.Adapter<InventoryRequestAdapter.InventoryRequestViewHolder>() {

    /**
     * Null until setData is called. getItemCount treats null as empty, so onBindViewHolder only
     * asks for positions inside a non-null list.
     */
    private var mInventoryRequests: MutableList<InventoryRequest>? = null

    inner class InventoryRequestViewHolder(
            val binding: ItemInventoryRequestBinding
) : RecyclerView.ViewHolder(binding.root) {
        val textViewInventoryRequest: TextView = binding.textViewInventoryRequest


        fun bind(inventoryRequest: InventoryRequest) {
            // Every request bound here must carry a tow request; a null towRequest throws at this
            // line.
            val requestId = inventoryRequest.towRequest!!.id
            val message = "Solicitud de grúa"
            // The id is zero-padded to seven digits. Example: id 42 with plate "ABC123" gives
            // "Solicitud de grúa 0000042 - ABC123", and a null or empty plate gives "Solicitud de
            // grúa 0000042 - No reportado".
            val title = if (inventoryRequest.towRequest!!.immobilizationPlate == null ||
                    inventoryRequest.towRequest!!.immobilizationPlate == "")
                String.format("%s %07d", message, requestId).plus(" - No reportado")
            else String.format("%s %07d", message, requestId)
                    .plus(" - ${inventoryRequest.towRequest!!.immobilizationPlate}") ?: "No reportado"
            textViewInventoryRequest.text = title
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InventoryRequestViewHolder {
        val binding = ItemInventoryRequestBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return InventoryRequestViewHolder(binding)
    }

    override fun onBindViewHolder(viewHolder: InventoryRequestViewHolder, position: Int) {
        val inventoryRequest = mInventoryRequests!![position]
        viewHolder.bind(inventoryRequest)
        // The listener is set again on every bind so that a recycled row reports the request now
        // at its position, not the one it showed before.
        viewHolder.itemView.setOnClickListener { onInventoryRequestClicked(inventoryRequest) }
    }

    override fun getItemCount(): Int = mInventoryRequests?.size ?: 0

    fun setData(inventoryRequests: MutableList<InventoryRequest>?) {
        mInventoryRequests = inventoryRequests
        // No per-item diff is computed, so every row is rebound. Passing null clears the list.
        notifyDataSetChanged()
    }
}
