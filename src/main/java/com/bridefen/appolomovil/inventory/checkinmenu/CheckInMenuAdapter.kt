/*
 * Builds the check-in menu grid as a filtered subset of a fixed button catalogue. setData keeps
 * only the catalogue entries whose job title equals the given one, then redraws; before that call
 * the grid is empty. A tap is reported as a CheckInMenuButton value, so callers switch on the enum
 * rather than on titles or positions.
 */
package com.bridefen.appolomovil.inventory.checkinmenu

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.databinding.CheckMenuButtonBinding
import com.bridefen.appolomovil.inventory.checkinmenu.domain.CheckInMenuButtonData
import com.bridefen.appolomovil.utils.extensions.loadIconFromResource

/**
 * @property onButtonClicked Called with the button that was clicked.
 * @property mShownButtons Current buttons shown.
 */
class CheckInMenuAdapter(
        context: Context,
        private val onButtonClicked: (CheckInMenuButton) -> Unit) :
        RecyclerView.Adapter<CheckInMenuAdapter.MenuViewHolder>() {

    /**
     * Fixed catalogue. Both entries belong to PARKING_OPERATOR, so any other job title, or null,
     * yields an empty menu. A new button needs an entry here and a value in CheckInMenuButton.
     */
    private var mAllButtons = mutableListOf(
            CheckInMenuButtonData(
                    "Consultar",
                    CheckInMenuButton.SEARCH,
                    R.drawable.inventory_verification,
                    JobTitle.PARKING_OPERATOR
            ),
            CheckInMenuButtonData(
                    "Lista de vehículos",
                    CheckInMenuButton.LIST,
                    R.drawable.tow_request_vehicle_size,
                    JobTitle.PARKING_OPERATOR
            )
    )

    /**
     * Starts empty, so getItemCount is 0 until setData runs.
     */
    private var mShownButtons = mutableListOf<CheckInMenuButtonData>()

    /**
     * Names the action a button triggers; CheckInMenuFragment maps each value to the screen it
     * opens.
     */
    enum class CheckInMenuButton {
        SEARCH, LIST
    }

    inner class MenuViewHolder(
            val binding: CheckMenuButtonBinding) :
            RecyclerView.ViewHolder(binding.root) {

        private val textViewTitle: TextView = binding.textViewTitle
        private val imageViewIcon: ImageView = binding.imageViewThumbnail

        fun bind(menuButtonData: CheckInMenuButtonData) {
            // Set on each bind so a recycled view reports the button currently at its position.
            itemView.setOnClickListener { onButtonClicked(menuButtonData.checkInMenuButton) }
            textViewTitle.text = menuButtonData.title
            imageViewIcon.loadIconFromResource(menuButtonData.iconResource)
        }
    }

    /**
     * When this function is called, the [mShownButtons] will change according to the jobTitle passed.
     */
    fun setData(jobTitle: JobTitle?) {
        // Example: PARKING_OPERATOR keeps both buttons in catalogue order, and null keeps none. A
        // new list is built on each call, so mAllButtons is never changed.
        mShownButtons = mAllButtons.filter { it.jobTitle == jobTitle }.toMutableList()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = CheckMenuButtonBinding.inflate(LayoutInflater.from(parent.context),
                parent,
                false)
        return MenuViewHolder(binding)
    }

    override fun onBindViewHolder(menuViewHolder: MenuViewHolder, position: Int) {
        menuViewHolder.bind(mShownButtons[position])
    }

    /**
     * Counts only the filtered buttons, not the whole catalogue.
     */
    override fun getItemCount(): Int = mShownButtons.size
}
