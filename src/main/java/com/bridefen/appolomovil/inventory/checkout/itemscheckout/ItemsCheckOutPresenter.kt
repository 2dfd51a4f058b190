/*
 * Holds the item list for the check-out items step and keeps it in step with the shared view
 * model: it reloads and shows the list on resume and writes it back on pause. Next replaces the
 * list with what the view sends and checks it before moving on. A quantity edit takes two calls in
 * order: a tap stores the item being edited, then the dialog's result sets that item's quantity
 * and refreshes its row.
 */
package com.bridefen.appolomovil.inventory.checkout.itemscheckout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.bridefen.appolomovil.data.InventoryItemStatus
import com.bridefen.appolomovil.inventory.checkout.InventoryCheckOutViewModel

class ItemsCheckOutPresenter(
    private val mView: ItemsCheckOutContract.View,
    private val mInventoryCheckOutViewModel: InventoryCheckOutViewModel
) : ItemsCheckOutContract.Presenter {

    /**
     * A null list in the request becomes an empty one, and toList gives the presenter its own
     * list.
     */
    private var mItems: List<InventoryItemStatus> = (mInventoryCheckOutViewModel.getInventoryRequest().inventoryItemStatuses ?: ArrayList()).toList()
    private var mItemInEdition: InventoryItemStatus? = null

    init {
        mView.setPresenter(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    override fun subscribe() {
        mItems = (mInventoryCheckOutViewModel.getInventoryRequest().inventoryItemStatuses ?: ArrayList()).toList()
        mView.showInventoryItems(mItems)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    override fun unsubscribe() {
        val inventoryRequest = mInventoryCheckOutViewModel.getInventoryRequest()
        inventoryRequest.inventoryItemStatuses = mItems.toMutableList()
        mInventoryCheckOutViewModel.setInventoryRequest(inventoryRequest)
    }

    override fun onBackClicked() {
        mView.showGeneralInfoUI()
    }

    override fun onNextClicked(inventoryItemStatuses: List<InventoryItemStatus>) {
        mItems = inventoryItemStatuses
        if (isInventoryValid())
            mView.showPicturesUI()
        else
            mView.showDataIncomplete()
    }

    override fun onQuantityUpdated(quantity: Int) {
        mItemInEdition?.quantity = quantity
        mItemInEdition?.let { mView.updateItemStatusFromTheList(it) }
    }

    override fun onUpdateItemQuantityRequested(items: InventoryItemStatus) {
        mItemInEdition = items
        mView.showUpdateQuantityDialog(items.quantity ?: 0)
    }

    /**
     * Valid only if every item has a rating or a quantity of exactly 0. For example, an unrated
     * item with quantity 2 or with a null quantity makes the whole list invalid, and an empty list
     * is valid.
     */
    private fun isInventoryValid(): Boolean {
        var valid = true
        mItems.forEach {
            valid = if (valid) {
                it.rating != null || it.quantity == 0
            } else {
                false
            }
        }
        return valid
    }

}
