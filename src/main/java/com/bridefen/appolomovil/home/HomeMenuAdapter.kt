/*
 * A RecyclerView adapter for the home menu. It keeps a fixed catalog of buttons, each tied to one
 * JobTitle, and shows only the buttons that match the title passed to setData. Each button is
 * drawn as a card with a title, an icon and a notification area. Notification state is stored on
 * the MenuButtonData objects themselves, and the counter and error methods change those objects in
 * mAllButtons. Because mShownButtons is filtered from the same objects, those changes appear in
 * the visible list, and every method then calls notifyDataSetChanged so bound views read the state
 * again. Tapping a card passes its HomeMenuButton to onButtonClicked.
 */
package com.bridefen.appolomovil.home

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.JobTitle
import com.bridefen.appolomovil.data.NotificationCounter
import com.bridefen.appolomovil.databinding.MenuButtonBinding
import com.bridefen.appolomovil.home.domain.MenuButtonData
import com.bridefen.appolomovil.utils.extensions.loadIconFromResource

/**
 * The context is used only while building the catalog. Passing null throws NullPointerException at
 * the first entry, because of the non-null assertion there.
 */
class HomeMenuAdapter(
    context: Context?,
    private val onButtonClicked: (HomeMenuButton) -> Unit
) : RecyclerView.Adapter<HomeMenuAdapter.ItemViewHolder>() {

    /**
     * These values identify the tapped button and are the keys the counter method looks up. Their
     * order here has no effect on display order.
     */
    enum class HomeMenuButton {
        TOW_REQUEST,
        CURRENT_TOW_REQUESTS,
        INVENTORY_CHECK_IN,
        PENDING_REQUESTS,
        FULL_PARKING,
        REQUESTS_TO_ACCEPT,
        PLACE_VEHICLE_IN_PARKING,
        SEARCH_VEHICLE_IN_PARKING,
        INVENTORY_CHECK_OUT,
        RECEIVE_VEHICLE,
        OPERATIONS,
        REQUESTS_FROM_OPERATION,
        SEARCH_TOW_REQUEST,
        CARS_INSIDE
    }

    /**
     * Catalog order is display order within one job title. For example, TOW_OPERATOR shows 7
     * cards, PARKING_OPERATOR 5 and TRANSIT_AGENT 2. After the first `context!!`, the smart cast
     * lets the later entries use context directly.
     */
    private var mAllButtons: MutableList<MenuButtonData> = mutableListOf(
        MenuButtonData(
            title = context!!.resources.getString(R.string.button_tow_request),
            homeMenuButton = HomeMenuButton.TOW_REQUEST,
            iconResource = R.drawable.new_tow_request,
            jobTitle = JobTitle.TRANSIT_AGENT
        ),
        MenuButtonData(
            title = context.resources.getString(R.string.current_tow_requests),
            homeMenuButton = HomeMenuButton.CURRENT_TOW_REQUESTS,
            iconResource = R.drawable.current_tow_requests,
            jobTitle = JobTitle.TRANSIT_AGENT,
            hasNotification = true,
        ),
        MenuButtonData(
            title = context.resources.getString(R.string.button_inventory_check),
            homeMenuButton = HomeMenuButton.INVENTORY_CHECK_IN,
            iconResource = R.drawable.inventory_verification,
            jobTitle = JobTitle.PARKING_OPERATOR
        ),
        MenuButtonData(
            title = context.resources.getString(R.string.button_inventory_check_out),
            homeMenuButton = HomeMenuButton.INVENTORY_CHECK_OUT,
            iconResource = R.drawable.inventory_out,
            jobTitle = JobTitle.PARKING_OPERATOR
        ),
        MenuButtonData(
            title = context.resources.getString(R.string.button_my_pending_requests),
            homeMenuButton = HomeMenuButton.PENDING_REQUESTS,
            iconResource = R.drawable.button_pending_requests,
            jobTitle = JobTitle.TOW_OPERATOR,
            hasNotification = true,
        ),
        MenuButtonData(
            title = context.resources.getString(R.string.button_report_full_parking),
            homeMenuButton = HomeMenuButton.FULL_PARKING,
            iconResource = R.drawable.tow_request_vehicle_size,
            jobTitle = JobTitle.TOW_OPERATOR,
            hasNotification = true,
        ),
        MenuButtonData(
            title = context.resources.getString(R.string.button_my_request_to_accept),
            homeMenuButton = HomeMenuButton.REQUESTS_TO_ACCEPT,
            iconResource = R.drawable.solicitudes_pendientes_a_aceptar,
            jobTitle = JobTitle.TOW_OPERATOR,
            hasNotification = true,
        ),
        MenuButtonData(
            title = context.resources.getString(R.string.button_receiving_vehicle),
            homeMenuButton = HomeMenuButton.RECEIVE_VEHICLE,
            iconResource = R.drawable.tow_request_vehicle_size,
            jobTitle = JobTitle.PARKING_OPERATOR,
            hasNotification = true,
        ),
        MenuButtonData(
            title = context.resources.getString(R.string.my_button_put_vehicle_in_parking),
            homeMenuButton = HomeMenuButton.PLACE_VEHICLE_IN_PARKING,
            iconResource = R.drawable.posicionar_vehiculo_patios,
            jobTitle = JobTitle.PARKING_OPERATOR
        ),
        MenuButtonData(
            title = context.getString(R.string.button_search_vehicle_in_parking),
            homeMenuButton = HomeMenuButton.SEARCH_VEHICLE_IN_PARKING,
            iconResource = R.drawable.buscar_vehiculo_patios,
            jobTitle = JobTitle.PARKING_OPERATOR
        ),
        MenuButtonData(
            title = context.getString(R.string.button_requests_from_operation),
            homeMenuButton = HomeMenuButton.REQUESTS_FROM_OPERATION,
            iconResource = R.drawable.ic_requests_from_operation,
            jobTitle = JobTitle.TOW_OPERATOR,
            hasNotification = true,
        ),
        MenuButtonData(
            title = context.getString(R.string.button_operations),
            homeMenuButton = HomeMenuButton.OPERATIONS,
            iconResource = R.drawable.operations,
            jobTitle = JobTitle.TOW_OPERATOR,
        ),
        MenuButtonData(
            title = context.resources.getString(R.string.button_my_pending_cars),
            homeMenuButton = HomeMenuButton.CARS_INSIDE,
            iconResource = R.drawable.button_pending_requests,
            jobTitle = JobTitle.TOW_OPERATOR,
            hasNotification = true
        ),
        MenuButtonData(
            title = context.getString(R.string.search_tow_request),
            homeMenuButton = HomeMenuButton.SEARCH_TOW_REQUEST,
            iconResource = R.drawable.inventory_verification,
            jobTitle = JobTitle.TOW_OPERATOR
        )
    )

    /**
     * Starts empty, so the adapter shows no items until setData is called.
     */
    private var mShownButtons: MutableList<MenuButtonData> = ArrayList()

    inner class ItemViewHolder(
        val binding: MenuButtonBinding
    ): RecyclerView.ViewHolder(binding.root) {
        private val textViewTitle: TextView = binding.textViewTitle
        private val imageViewIcon: ImageView = binding.imageViewThumbnail

        // Shows one notification state, in this order of priority: no notification area at all,
        // then the error mark, then the counter badge, then a loading spinner. The spinner shows
        // while hasNotification is set but no counters have arrived. The click listener is set
        // again on every bind so a recycled holder reports the item it now shows.
        fun bind(menuButtonData: MenuButtonData) {
            binding.squaredCardView.setOnClickListener {
                onButtonClicked(menuButtonData.homeMenuButton)
            }
            textViewTitle.text = menuButtonData.title
            imageViewIcon.loadIconFromResource(menuButtonData.iconResource)
            // Hidden first because a recycled holder may still show the badge of an earlier item.
            // The branch without notifications depends on this reset.
            binding.viewNotificationCounter.visibility = View.INVISIBLE
            if(!menuButtonData.hasNotification) {
                binding.progressBar.visibility = View.INVISIBLE
            } else {
                // An error takes priority over any counter already stored on the item.
                if(menuButtonData.hasError) {
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.viewNotificationCounter.visibility = View.VISIBLE
                    binding.textViewNotificationCounter.text = "!"
                } else {
                    if(menuButtonData.showNotificationCounter) {
                        binding.progressBar.visibility = View.INVISIBLE
                        binding.viewNotificationCounter.visibility = View.INVISIBLE
                        // A zero or negative count leaves both the badge and the spinner hidden.
                        // For example, 3 shows "3" and 0 shows nothing.
                        if(menuButtonData.notificationCounter > 0) {
                            binding.viewNotificationCounter.visibility = View.VISIBLE
                            binding.textViewNotificationCounter.text = "${menuButtonData.notificationCounter}"
                        }
                    } else {
                        binding.progressBar.visibility = View.VISIBLE
                        binding.viewNotificationCounter.visibility = View.INVISIBLE
                    }
                }
            }
        }
    }

    /**
     * Keeps the entries whose jobTitle equals the argument. A null title matches no catalog entry,
     * so the list comes out empty. Counter and error state survive the call, because the same
     * objects are kept.
     */
    fun setData(jobTitle: JobTitle?) {
        mShownButtons = mAllButtons.filter {
            it.jobTitle == jobTitle
        }.toMutableList()
        notifyDataSetChanged()
    }

    /**
     * Looks up each button by its enum value in the full catalog, so buttons not shown at the
     * moment are updated too and show their counts after a later setData. This does not clear
     * hasError, so if an error mark is already set it still hides these counts.
     */
    fun setButtonNotificationCounter(
        notificationCounters: NotificationCounter
    ) {
        mAllButtons.firstOrNull {
            it.homeMenuButton == HomeMenuButton.PENDING_REQUESTS
        }?.let {
            it.showNotificationCounter = true
            it.notificationCounter = notificationCounters.pendingTowRequests
        }
        mAllButtons.firstOrNull {
            it.homeMenuButton == HomeMenuButton.REQUESTS_TO_ACCEPT
        }?.let {
            it.showNotificationCounter = true
            it.notificationCounter = notificationCounters.towRequestsPendingToAccept
        }
        mAllButtons.firstOrNull {
            it.homeMenuButton == HomeMenuButton.REQUESTS_FROM_OPERATION
        }?.let {
            it.showNotificationCounter = true
            it.notificationCounter = notificationCounters.towRequestsFromOperationPendingToAccept
        }
        mAllButtons.firstOrNull {
            it.homeMenuButton == HomeMenuButton.RECEIVE_VEHICLE
        }?.let {
            it.showNotificationCounter = true
            it.notificationCounter = notificationCounters.towRequestsToReceive
        }
        // CARS_INSIDE and FULL_PARKING both take carsInside, so they always show the same number.
        mAllButtons.firstOrNull {
            it.homeMenuButton == HomeMenuButton.CARS_INSIDE
        }?.let {
            it.showNotificationCounter = true
            it.notificationCounter = notificationCounters.carsInside
        }
        mAllButtons.firstOrNull {
            it.homeMenuButton == HomeMenuButton.CURRENT_TOW_REQUESTS
        }?.let {
            it.showNotificationCounter = true
            it.notificationCounter = notificationCounters.towRequestsInProgress
        }
        mAllButtons.firstOrNull {
            it.homeMenuButton == HomeMenuButton.FULL_PARKING
        }?.let {
            it.showNotificationCounter = true
            it.notificationCounter = notificationCounters.carsInside
        }
        notifyDataSetChanged()
    }

    /**
     * Puts every notifying button back into the spinner state. The stored counts are kept but not
     * shown until setButtonNotificationCounter runs again.
     */
    fun clearButtonsNotificationCounter() {
        mAllButtons.forEach {
            it.showNotificationCounter = false
            it.hasError = false
        }
        notifyDataSetChanged()
    }

    /**
     * Sets the flag on every entry, but only entries with hasNotification draw the "!" mark. The
     * flag stays set until clearButtonsNotificationCounter is called.
     */
    fun setButtonNotificationsError() {
        mAllButtons.forEach {
            it.hasError = true
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Passes false for attaching because RecyclerView adds the item view to the parent itself.
        val binding = MenuButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Positions index the filtered list, not the full catalog.
        val item = mShownButtons[position]
        holder.bind(item)
    }

    /**
     * Only the buttons matching the current job title are counted.
     */
    override fun getItemCount(): Int = mShownButtons.size
}
