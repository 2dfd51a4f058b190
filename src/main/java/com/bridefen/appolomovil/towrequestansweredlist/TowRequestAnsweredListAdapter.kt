/*
 * Shows each tow request as a card with one text built from its id, plate and vehicle class. The
 * list stays null until setData replaces it, which redraws every row.
 */
package com.bridefen.appolomovil.towrequestansweredlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.TowRequest

class TowRequestAnsweredListAdapter(): RecyclerView.Adapter<TowRequestAnsweredListAdapter.ViewHolder>() {

    var mTowRequestList: List<TowRequest>? = null

    fun setData(request: List<TowRequest>) {
        mTowRequestList = request
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val context = parent.context
        val layoutInflater = LayoutInflater.from(context)
        val towRequestView = layoutInflater.inflate(R.layout.card_tow_request, parent, false)
        return ViewHolder(towRequestView)
    }

    override fun getItemCount(): Int {
        // Reports zero rows before setData, so onBindViewHolder never reads a null list.
        return mTowRequestList?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mTowRequestList!![position]
        // A null or empty plate becomes "No Reportado"; any other plate is upper-cased below.
        val noPlateListed=item.immobilizationPlate.isNullOrEmpty()
        val txtPlate=if(!noPlateListed) item.immobilizationPlate else "No Reportado"

        // Example: id 12, plate "abc123" and no vehicle class give "Solicitud 12", a line break,
        // then " Placa ABC123  No Reportado". A null id throws.
        val title =
                StringBuilder(
                        "Solicitud ${item.id!!}" +
                        "\n Placa ${txtPlate!!.toUpperCase()}  " +
                        "${item.vehicleClassType?.description ?: "No Reportado"}"

                ).toString()

        holder.textViewTowRequestId!!.text = title

    }

    inner class ViewHolder( itemView: View): RecyclerView.ViewHolder(itemView){
        /**
         * The lookup is nullable, and binding asserts that the view was found.
         */
        val textViewTowRequestId= itemView.findViewById<TextView?>(R.id.textViewTowRequestId)
    }

}
