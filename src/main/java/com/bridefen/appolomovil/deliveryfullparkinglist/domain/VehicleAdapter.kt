/*
 * Feeds a RecyclerView with tow requests, inflating one card per request and labelling it with the
 * request id and its uppercased plate. The list is held by reference in mTowRequestList and
 * replaced or extended through the two setData overloads. Tapping a card hands that row's
 * TowRequest to the callback given at construction.
 */
package com.bridefen.appolomovil.deliveryfullparkinglist.domain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest

import java.util.Locale

class VehicleAdapter(val onTowRequestClicked: (TowRequest) -> Unit) :
    RecyclerView.Adapter<VehicleAdapter.ViewHolder>() {

    /**
     * Null until the first setData call, in which case getItemCount reports zero rows.
     */
    var mTowRequestList: MutableList<TowRequest>? = null

    /**
     * Keeps the caller's list itself, so later changes the caller makes to it show up at the next
     * refresh.
     */
    fun setData(request: MutableList<TowRequest>) {
        mTowRequestList = request
        notifyDataSetChanged()
    }

    /**
     * Adds the item only if no equal element is already in the list, so a duplicate is ignored.
     */
    fun setData(item: TowRequest) {
        if (!mTowRequestList!!.contains(item)) {
            mTowRequestList!!.add(item)
            notifyItemInserted(mTowRequestList!!.size - 1)
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return if (mTowRequestList != null) mTowRequestList!!.size else 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val rootView = layoutInflater.inflate(R.layout.card_tow_request, parent, false)

        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The title falls back to "No reportado" when the plate is null or empty, so a request
        // with id 7 and plate "abc123" reads "Solicitud 7 - ABC123", and one with a blank plate
        // reads "Solicitud 7 - No reportado".
        val towRequest = mTowRequestList!![position]
        val plates = towRequest.immobilizationPlate?.toUpperCase() ?: "No reportado"
        // Blank plates are shown as not reported as well
        val title = if (plates.isEmpty()) "No reportado" else plates
        val text = String.format(
            Locale.getDefault(),
            "Solicitud %s - %s",
            towRequest.id.toString(),
            title
        )
        holder.textViewTowRequestId!!.text = text
        // The listener captures this position's request, so a recycled holder reports whatever
        // request it was last bound to.
        holder.itemView.setOnClickListener { onTowRequestClicked.invoke(towRequest) }
    }

    inner class ViewHolder(
        rootView: View
    ) : RecyclerView.ViewHolder(rootView) {
        val textViewTowRequestId: TextView? =
            rootView.findViewById<TextView>(R.id.textViewTowRequestId)
    }
}
