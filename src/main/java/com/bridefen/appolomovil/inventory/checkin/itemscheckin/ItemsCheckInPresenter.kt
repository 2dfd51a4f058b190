/*
 * Keeps the working list of check-in items, loads it from the shared InventoryCheckInViewModel on
 * resume and writes it back on pause. Quantity edits take two steps: a requested item is stored
 * and the dialog opened, then the chosen value is set on that item. Next validates ratings before
 * navigating.
 */
package com.bridefen.appolomovil.inventory.checkin.itemscheckin

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryItemStatus
import com.bridefen.appolomovil.inventory.checkin.InventoryCheckInViewModel

class ItemsCheckInPresenter(
    private val mView: ItemsCheckInContract.View,
    private val mInventoryCheckInViewModel: InventoryCheckInViewModel
) : ItemsCheckInContract.Presenter {

    /**
     * toList copies the list but not its items, so in-place item edits also show through the view
     * model's list.
     */
    private var mItems: List<InventoryItemStatus> =
        mInventoryCheckInViewModel.inventoryRequest.inventoryItemStatuses?.toList() ?: listOf()
    /**
     * Not cleared after an update, so a later quantity still goes to this item until another is
     * requested.
     */
    private var mItemInEdition: InventoryItemStatus? = null

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        // Reloading here picks up what unsubscribe saved on the last pause.
        mItems = mInventoryCheckInViewModel.inventoryRequest.inventoryItemStatuses?.toList() ?: listOf()
        mView.showInventoryItems(mItems)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        mInventoryCheckInViewModel.apply {
            inventoryRequest = inventoryRequest.apply {
                // A new mutable list, so later reassignment of mItems leaves the stored request
                // unchanged.
                inventoryItemStatuses = mItems.toMutableList()
            }
        }

    }

    override fun onBackClicked() {
        mView.showGeneralInfoUI()
    }

    override fun onNextClicked(inventoryItemStatuses: List<InventoryItemStatus>) {
        mItems = inventoryItemStatuses
        // An empty list passes; an item needs a rating unless its quantity is exactly 0, e.g.
        // quantity 3 or null without a rating fails.
        if (isInventoryValid()) {
            mView.showPicturesUI()
        } else {
            mView.showDataIncomplete()
        }
    }

    override fun onQuantityUpdated(quantity: Int) {
        // Does nothing when no item was requested.
        mItemInEdition?.quantity = quantity
        mItemInEdition?.let { mView.updateItemStatusFromTheList(it) }
    }

    override fun onUpdateItemQuantityRequested(items: InventoryItemStatus) {
        mItemInEdition = items
        // A missing quantity opens the dialog at 0.
        mView.showUpdateQuantityDialog(items.quantity ?: 0)
    }

    // Each item needs a rating unless its quantity is zero
    private fun isInventoryValid() = mItems
        .all { it.rating != null || it.quantity == 0 }
}
