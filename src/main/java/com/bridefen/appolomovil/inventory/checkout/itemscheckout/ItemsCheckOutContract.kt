/*
 * Defines the two-way contract for the check-out items step, where the presenter takes clicks and
 * quantity edits and drives the view to show items, quantity dialogs, single-row refreshes, an
 * incomplete-data warning or the neighbouring steps.
 */
package com.bridefen.appolomovil.inventory.checkout.itemscheckout

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryItemStatus

interface ItemsCheckOutContract {

    interface View : BaseContract.View<Presenter> {

        fun showGeneralInfoUI()

        fun showPicturesUI()

        fun showQuantityDialog()

        fun showDataIncomplete()

        fun showInventoryItems(mItems: List<InventoryItemStatus>)

        fun showUpdateQuantityDialog(quantity: Int)

        fun updateItemStatusFromTheList(items: InventoryItemStatus)

    }

    interface Presenter : BaseContract.Presenter {

        fun onBackClicked()

        fun onNextClicked(inventoryItemStatuses: List<InventoryItemStatus>)

        fun onQuantityUpdated(quantity: Int)

        /**
         * Called when the user taps an item; the presenter keeps that item so the next quantity
         * update applies to it.
         */
        fun onUpdateItemQuantityRequested(items: InventoryItemStatus)
    }

}
