/*
 * Shows inventory item statuses in a RecyclerView, one row per item with its part description,
 * quantity and a bad/regular/good rating group. Rows write rating changes straight into the bound
 * item object. Taps on the name or the quantity pass the item to the listener given at
 * construction. Assigning data redraws the whole list, while updateItemStatus copies quantity and
 * rating onto the matching existing item and redraws only that row.
 */
package com.bridefen.appolomovil.inventory.preliminary.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.data.InventoryItemStatus
import com.bridefen.appolomovil.data.RatingType
import com.bridefen.appolomovil.databinding.ItemInventoryBinding

class ItemsAdapter(private val mQuantityClickedListener: (InventoryItemStatus) -> Unit) :
    RecyclerView.Adapter<ItemsAdapter.ItemViewHolder>() {

    private var mData: List<InventoryItemStatus> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding = ItemInventoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = mData[position]
        holder.bind(item)
    }

    override fun getItemCount(): Int {
        return mData.size
    }

    var data: List<InventoryItemStatus>
        get() = mData
        set(inventoryParts) {
            mData = inventoryParts
            notifyDataSetChanged()
        }

    /**
     * Matches by part description, taking the moto part first and the vehicle part otherwise. The
     * first item with an equal description is updated in place, and the list itself is not
     * replaced.
     */
    fun updateItemStatus(itemStatus: InventoryItemStatus) {
        val itemStatusName: String?
        val vehicleItemStatusToReplace: InventoryItemStatus?

        itemStatusName = getItemStatusName(itemStatus)
        // Items without a name never match
        vehicleItemStatusToReplace = mData.find { getItemStatusName(it)?.equals(itemStatusName) == true }

        vehicleItemStatusToReplace?.quantity = itemStatus.quantity
        vehicleItemStatusToReplace?.rating = itemStatus.rating

        // A quantity of zero clears the rating; for example, an update with quantity 0 and rating
        // GOOD leaves the row with no rating.
        if(vehicleItemStatusToReplace?.quantity == 0) {
            vehicleItemStatusToReplace.rating = null
        }

        notifyItemChanged(mData.indexOf(vehicleItemStatusToReplace))
    }

    private fun getItemStatusName(itemStatus: InventoryItemStatus): String? {
        val inventoryItem = itemStatus.inventoryMotoPart ?: itemStatus.inventoryVehiclePart
        return inventoryItem?.description
    }

    inner class ItemViewHolder(val binding: ItemInventoryBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: InventoryItemStatus) {
            binding.textViewName.text = (item.inventoryMotoPart ?: item.inventoryVehiclePart)?.description
            binding.textViewQuantity.text = item.quantity?.toString() ?: "0"

            // The listener is removed before clearing and rechecking the group, so these
            // programmatic changes write no rating into the item, including the item a recycled
            // row previously showed.
            binding.radioGroup.setOnCheckedChangeListener(null)
            binding.radioGroup.clearCheck()

            when (item.rating) {
                RatingType.BAD -> checkButtons(bad = true)
                RatingType.REGULAR -> checkButtons(regular = true)
                RatingType.GOOD -> checkButtons(good = true)
                else -> checkButtons()
            }


            // Choosing a rating for an item whose quantity is 0 raises the quantity to 1, while a
            // null quantity stays null. Any other button id sets the rating to null.
            binding.radioGroup.setOnCheckedChangeListener { _, buttonId ->
                item.quantity?.let {
                    if (it == 0) {
                        item.quantity = 1
                        binding.textViewQuantity.text = "1"
                    }
                }
                item.rating = when(buttonId) {
                    R.id.radioButtonBad -> RatingType.BAD
                    R.id.radioButtonGood -> RatingType.GOOD
                    R.id.radioButtonRegular -> RatingType.REGULAR
                    else -> null
                }
            }

            binding.textViewName.setOnClickListener {
                mQuantityClickedListener(item)
            }
            binding.textViewQuantity.setOnClickListener {
                mQuantityClickedListener(item)
            }
        }

        private fun checkButtons(good: Boolean = false, regular: Boolean = false, bad: Boolean = false) {
            if (good) binding.radioGroup.check(R.id.radioButtonGood)
            if (regular) binding.radioGroup.check(R.id.radioButtonRegular)
            if (bad) binding.radioGroup.check(R.id.radioButtonBad)
        }
    }
}
