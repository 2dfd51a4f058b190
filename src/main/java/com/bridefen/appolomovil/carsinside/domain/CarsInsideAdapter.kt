/*
 * Shows each tow request as a card with a title line, an assigned-parking line and an agent line.
 * The list lives in mTowRequestList and stays null until setData is called. setData(list) replaces
 * the whole list and redraws it. setData(item) appends to the list already set.
 */
package com.bridefen.appolomovil.carsinside.domain

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest

class CarsInsideAdapter(val onTowRequestClicked : (TowRequest) -> Unit) :
    RecyclerView.Adapter<CarsInsideAdapter.ViewHolder>() {

    var mTowRequestList: MutableList<TowRequest>? = null

    /**
     * A null list reports zero items, so no bind happens before setData.
     */
    override fun getItemCount() = if (mTowRequestList == null) 0 else mTowRequestList!!.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Binding expects every request to have a non-null parking and agent; the !! operators
        // throw otherwise.
        val towRequest = mTowRequestList!![position]
        // A null or empty plate becomes "No reportado", so id 7 gives "Solicitud 7 - NO
        // REPORTADO". The plate "abc123" gives "Solicitud 7 - ABC123".
        val aux = when (towRequest.immobilizationPlate.isNullOrEmpty()) {
            true -> "No reportado"
            false -> towRequest.immobilizationPlate!!
        }
        val title = "Solicitud ${towRequest.id} - ${aux.toUpperCase()}"
        holder.textViewTitle.text = title
        holder.textViewParking.text = "Patio Asignado: ${towRequest.parking!!.name}"
        val agent = towRequest.agent!!
        holder.textViewAgent.text = "Agente: ${agent.plate_agent_intern} - ${agent.firstName} ${agent.lastName}"
        holder.itemView.setOnClickListener {
        }
    }

    fun setData(request: MutableList<TowRequest>) {
        // The caller's list is kept by reference, so setData(item) later appends into that same
        // list object.
        this.mTowRequestList = request
        notifyDataSetChanged()
    }

    /**
     * Requires setData(list) to have been called first. An item already in the list (by equals) is
     * not added again and is not reported as inserted.
     */
    fun setData(item: TowRequest) {
        if (!mTowRequestList!!.contains(item)) {
            mTowRequestList!!.add(item)
            notifyItemInserted(mTowRequestList!!.size - 1)
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // The layout is inflated with attachToRoot false because the RecyclerView attaches item
        // views itself.
        val layoutInflater = LayoutInflater.from(parent.context)
        return ViewHolder(
            layoutInflater.inflate(R.layout.card_view_cars_inside, parent, false)
        )
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each view is looked up once per holder and reused on every bind; the cast fails if an id
         * is missing or is not a TextView.
         */
        val textViewTitle = itemView.findViewById(R.id.textViewTitle) as TextView
        val textViewParking = itemView.findViewById(R.id.textViewParking) as TextView
        val textViewAgent = itemView.findViewById(R.id.textViewAgent) as TextView
    }
}
