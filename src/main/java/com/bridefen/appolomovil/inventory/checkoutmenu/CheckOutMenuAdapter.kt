/*
 * Supplies the check-out menu grid. A fixed catalogue of buttons, each with a title, action, icon
 * and required job title, is filtered by setData into the shown list that RecyclerView binds. Each
 * bound item forwards its action to the callback given at construction. Until setData runs, the
 * shown list is empty and the grid has no items.
 */
package com.bridefen.appolomovil.inventory.checkoutmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.databinding.CheckMenuButtonBinding
import com.bridefen.appolomovil.inventory.checkoutmenu.domain.CheckOutMenuButtonData
import com.bridefen.appolomovil.utils.extensions.loadIconFromResource

class CheckOutMenuAdapter(
    context: Context,
    private val onButtonClicked: (CheckOutMenuButton) -> Unit
) : RecyclerView.Adapter<CheckOutMenuAdapter.MenuViewHolder>() {

    /**
     * This is the full catalogue, and only entries whose job title equals the one passed to
     * setData appear. Both entries currently require PARKING_OPERATOR.
     */
    private var mAllButtons = mutableListOf(
            CheckOutMenuButtonData("Consultar",
                    CheckOutMenuButton.SEARCH,
                    R.drawable.inventory_verification,
                    JobTitle.PARKING_OPERATOR,),
        CheckOutMenuButtonData("Lista de vehículos",
                CheckOutMenuButton.LIST,
                R.drawable.tow_request_vehicle_size,
                JobTitle.PARKING_OPERATOR,),)

    // Buttons available for the current job title
    private var mShownButtons: MutableList<CheckOutMenuButtonData> = ArrayList()

    /**
     * Replaces the shown list instead of editing it, then redraws everything. For example,
     * setData(JobTitle.PARKING_OPERATOR) shows both buttons and getItemCount returns 2, while any
     * title not equal to PARKING_OPERATOR returns 0.
     */
    fun setData(jobTitle: JobTitle?) {
        mShownButtons = mAllButtons.filter { button->button.jobTitle == jobTitle }.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = CheckMenuButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(binding)
    }

    override fun onBindViewHolder(menuViewHolder: MenuViewHolder, position: Int) {
        menuViewHolder.bind(mShownButtons[position])
    }

    override fun getItemCount(): Int = mShownButtons.size

    inner class MenuViewHolder(val binding: CheckMenuButtonBinding) : RecyclerView.ViewHolder(binding.root) {
        private val textViewTitle: TextView = binding.textViewTitle
        private val imageViewIcon: ImageView = binding.imageViewThumbnail

        fun bind(menuButtonData: CheckOutMenuButtonData) {
            // The listener is set on every bind so that a recycled holder reports the button now
            // at its position, not one it showed earlier.
            itemView.setOnClickListener {
                onButtonClicked(menuButtonData.checkInMenuButton)
            }
            textViewTitle.text = menuButtonData.title
            imageViewIcon.loadIconFromResource(menuButtonData.iconResource)
        }
    }

    enum class CheckOutMenuButton {
        SEARCH,LIST
    }
}
