/*
 * Shows tow requests in a RecyclerView, one card per request, and passes a tapped request to the
 * constructor callback. The list lives in a nullable field: the list overload of setData replaces
 * it and redraws everything, while the single-item overload appends an item unless it is already
 * present. The list overload must run first, because the single-item one dereferences the list
 * with !!.
 */
package com.bridefen.appolomovil.towrequestpendingtoacceptlist.domain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest

class TowRequestToAcceptAdapter(
    val onTowRequestClicked: (towRequest: TowRequest) -> Unit
) : RecyclerView.Adapter<TowRequestToAcceptAdapter.ViewHolder>() {

    var mTowRequestList: MutableList<TowRequest>? = null

    fun setData(request: MutableList<TowRequest>) {
        this.mTowRequestList = request
        notifyDataSetChanged()
    }

    fun setData(item: TowRequest) {
        // The duplicate check uses TowRequest equality. A repeated item is not added, but the full
        // redraw below still runs.
        if (!this.mTowRequestList!!.contains(item)) {
            this.mTowRequestList!!.add(item)
            notifyItemInserted(mTowRequestList!!.size - 1)
        }
        this.notifyDataSetChanged()
    }

    override fun getItemCount() = mTowRequestList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.card_tow_request, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val towRequest: TowRequest = mTowRequestList!![position]
        val immobilizationPlate = towRequest.immobilizationPlate
        // A null or empty plate shows the fixed text instead. For example, id 7 with plate
        // "abc123" gives the title "Solicitud 7 - ABC123".
        val plate = if (immobilizationPlate != null && immobilizationPlate.isNotEmpty()) {
            immobilizationPlate
        } else {
            "NO REPORTADO"
        }
        val title: String =
            "Solicitud ${towRequest.id!!} - ${plate.toUpperCase()}"
        holder.textViewTowRequestId.text = title
        holder.itemView.setOnClickListener {
            onTowRequestClicked.invoke(towRequest)
        }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textViewTowRequestId = itemView.findViewById<TextView>(R.id.textViewTowRequestId)
    }
}
