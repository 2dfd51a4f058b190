/*
 * Keeps a working list of inventory item statuses between ON_RESUME and ON_PAUSE, loading it from
 * the shared view model's request and writing it back. Quantity edits are a two-step exchange:
 * onUpdateItemQuantityRequested stores the item and opens the dialog, and onQuantityUpdated later
 * applies the value to that item. subscribe must run before unsubscribe, since mItems is lateinit.
 */
package com.bridefen.appolomovil.inventory.preliminary.items

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryItemStatus
import com.bridefen.appolomovil.inventory.preliminary.InventoryPreliminaryViewModel

class ItemsPresenter(
    private val mView: ItemsContract.View,
    private val mInventoryPreliminaryViewModel: InventoryPreliminaryViewModel
) : ItemsContract.Presenter {

    /**
     * Stays set after an edit, so the next dialog result applies to the most recently tapped item.
     */
    private var mItemInEdition: InventoryItemStatus? = null
    private lateinit var mItems: List<InventoryItemStatus>

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // A null list on the request is treated as empty.
        val items = mInventoryPreliminaryViewModel.inventoryRequest.inventoryItemStatuses
            ?: listOf()
        mItems = items.toList()
        mView.showInventoryItems(mItems)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        val inventoryRequest = mInventoryPreliminaryViewModel.inventoryRequest
        // The working list, possibly replaced by onNextClicked, is copied back, and the request is
        // assigned back to the view model.
        inventoryRequest.inventoryItemStatuses = mItems.toMutableList()
        mInventoryPreliminaryViewModel.inventoryRequest = inventoryRequest
    }

    override fun onQuantityUpdated(quantity: Int) {
        // Without a prior edit request this does nothing and the quantity is dropped.
        mItemInEdition?.quantity = quantity
        mItemInEdition?.let { mView.updateItemStatusFromTheList(it) }
    }

    override fun onBackClicked() {
        mView.showGeneralInfoUI()
    }

    override fun onNextClicked(inventoryItemStatuses: List<InventoryItemStatus>) {
        // Adopts the adapter's list so the pause write-back saves it too.
        this.mItems = inventoryItemStatuses
        if (isInventoryValid()) {
            mView.showPicturesUI()
        } else {
            mView.showDataIncomplete()
        }
    }

    // An item is valid when it has both a positive quantity and a rating, or neither.
    private fun isInventoryValid(): Boolean {
        var valid = true
        mItems.forEach { item ->
            val hasQuantity = item.quantity?.let { it > 0 } ?: false
            val ratingSelectedForQuantity = item.rating != null
            if (hasQuantity != ratingSelectedForQuantity)
                valid = false
        }
        return valid
    }

    override fun onUpdateItemQuantityRequested(itemStatus: InventoryItemStatus) {
        mItemInEdition = itemStatus
        // A null quantity opens the dialog at 0.
        mView.showUpdateQuantityDialog(itemStatus.quantity ?: 0)
    }
}
