/*
 * Shows tow requests in a RecyclerView as one card each, titled with the request id and plate, and
 * passes the tapped request to the callback given at construction. The list stays null until
 * setData is called, and getItemCount reports 0 until then, so binding never runs before data
 * arrives. setData(list) replaces the whole list and redraws it. setData(item) appends a single
 * request if it is not already present, which needs the list held at that moment to be mutable.
 */
package com.bridefen.appolomovil.assignedtowrequestlist.domain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest

import java.util.Locale

class TowRequestAdapter(
    val onTowRequestClicked: (TowRequest) -> Unit
) : RecyclerView.Adapter<TowRequestAdapter.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewTowRequestId: TextView = itemView.findViewById(R.id.textViewTowRequestId)
    }

    var mTowRequestList: List<TowRequest>? = null

    override fun getItemCount(): Int {
        return mTowRequestList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val towRequest = mTowRequestList!![position]
        val towRequestId = towRequest.id
        // A null or empty plate shows as "No reportado"; for example, id 12 with plate "abc123"
        // gives the title "Solicitud 12 - ABC123".
        val immobilizationPlate = towRequest.immobilizationPlate.let { plate ->
            if (plate.isNullOrEmpty()) "No reportado"
            else plate
        }
        val towRequestTitle = "Solicitud $towRequestId - ${immobilizationPlate.uppercase(Locale.getDefault())}"
        holder.textViewTowRequestId.text = towRequestTitle
        // The listener is set again on every bind, so a recycled card reports the request it
        // currently shows.
        holder.itemView.setOnClickListener {
            onTowRequestClicked(towRequest)
        }
    }

    fun setData(request: List<TowRequest>) {
        mTowRequestList = request
        notifyDataSetChanged()
    }

    fun setData(item: TowRequest) {
        // Needs a list to have been set first, and that list must be a MutableList at runtime, or
        // the non-null assertion or the cast below throws; contains relies on TowRequest equality
        // to skip duplicates.
        if (!mTowRequestList!!.contains(item)) {
            (mTowRequestList as MutableList<TowRequest>).add(item)
            notifyItemInserted(mTowRequestList!!.size - 1)
        }
        notifyDataSetChanged()

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.card_tow_request, parent, false)
        return ViewHolder(itemView)
    }
}
