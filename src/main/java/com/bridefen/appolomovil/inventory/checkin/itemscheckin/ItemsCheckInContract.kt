/*
 * Defines the item check-in screen's two sides: the presenter gets back, next and quantity events,
 * and the view shows the list, quantity dialogs, navigation and an incomplete-data warning.
 */
package com.bridefen.appolomovil.inventory.checkin.itemscheckin

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryItemStatus

interface ItemsCheckInContract {

    interface Presenter : BaseContract.Presenter {
        fun onBackClicked()
        fun onNextClicked(inventoryItemStatuses: List<InventoryItemStatus>)
        fun onQuantityUpdated(quantity: Int)
        /**
         * Passes the item to edit; the presenter keeps it until onQuantityUpdated supplies the new
         * value.
         */
        fun onUpdateItemQuantityRequested(items: InventoryItemStatus)
    }

    interface View : BaseContract.View<Presenter> {
        fun showInventoryItems(mItems: List<InventoryItemStatus>)
        fun showQuantityDialog()
        fun showUpdateQuantityDialog(quantity: Int)
        fun updateItemStatusFromTheList(items: InventoryItemStatus)
        fun showGeneralInfoUI()
        fun showPicturesUI()
        fun showDataIncomplete()
    }
}
