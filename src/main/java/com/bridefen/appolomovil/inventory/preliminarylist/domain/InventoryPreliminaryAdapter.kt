/*
 * Shows tow requests as clickable cards in a RecyclerView, one text line per request built from
 * its id, its immobilization plate and whether it is in process. setData(list) replaces the whole
 * list and setData(item) appends one request, each bind reads the list by position, and a tap
 * hands that card's request to onTowRequestClicked.
 */
package com.bridefen.appolomovil.inventory.preliminarylist.domain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.TowRequestStatus

import java.util.Locale

class InventoryPreliminaryAdapter(val onTowRequestClicked: (TowRequest) -> Unit) : RecyclerView.Adapter<InventoryPreliminaryAdapter.ViewHolder>() {

    /**
     * Null until setData is first called; getItemCount then reports 0, so onBindViewHolder is
     * never asked for a row while the list is null.
     */
    var mTowRequestList: List<TowRequest>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val cardTowRequestItem = inflater.inflate(R.layout.card_tow_request, parent, false)
        return ViewHolder(cardTowRequestItem)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val towRequest = mTowRequestList!![position]
        val immobilizationPlate = if (towRequest.immobilizationPlate?.isNotEmpty() == true)
            towRequest.immobilizationPlate
        else
            "No reportado"
        val status = if (checkIfHasStateInProcess(towRequest.towRequestStatuses))
            "PROCESO"
        else
            "PENDIENTE"
        // Example: id 42, an empty plate and no EN_PROCESO status give "Solicitud 42 - No
        // reportado - PENDIENTE".
        val strBuilder = String.format(Locale.getDefault(),
                "Solicitud %s - %s - %s", towRequest.id.toString(), immobilizationPlate, status)
        holder.textViewTowRequestId!!.text = strBuilder
        // The listener is set again on every bind, so a recycled card calls back with the request
        // now bound to it.
        holder.itemView.setOnClickListener {
            onTowRequestClicked(towRequest)
        }
    }

    /**
     * @return count of elements in the mTowRequestList
     */
    override fun getItemCount(): Int {
        return if (mTowRequestList != null) {
            mTowRequestList!!.size
        } else {
            0
        }
    }

    fun setData(request: List<TowRequest>) {
        mTowRequestList = request
        notifyDataSetChanged()
    }

    /**
     * The item is added only if no equal item is already in the list, and the cast needs the list
     * given to setData(list) to be mutable.
     */
    fun setData(item: TowRequest) {
        if (!mTowRequestList!!.contains(item)) {
            (mTowRequestList as MutableList<TowRequest>).add(item)
            notifyItemInserted(mTowRequestList!!.size - 1)
        }
        notifyDataSetChanged()
    }

    /***
     * ViewHolder class keeps
     * a reference to the card
     * so we dont need to [findViewById]
     * each time
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewTowRequestId: TextView? = itemView.findViewById(R.id.textViewTowRequestId)
    }

    /**
     * True when at least one status is EN_PROCESO; an empty status list gives false, so the card
     * shows "PENDIENTE".
     */
    private fun checkIfHasStateInProcess(towRequestStatues: List<TowRequestStatus>) =
            towRequestStatues.any { it.towRequestStatusType == TowRequestStatus.TowRequestStatusType.EN_PROCESO }
}
