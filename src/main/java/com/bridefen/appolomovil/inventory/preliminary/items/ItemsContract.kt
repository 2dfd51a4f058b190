/*
 * Defines how the inventory items screen and its presenter talk. The presenter sends item lists,
 * single-item updates, quantity dialogs, errors and navigation to the view. The view reports next
 * and back clicks, a request to edit one item's quantity, and the quantity entered.
 */
package com.bridefen.appolomovil.inventory.preliminary.items

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryItemStatus

interface ItemsContract {
    interface View: BaseContract.View<Presenter> {

        fun showGeneralInfoUI()

        fun showQuantityDialog()

        fun showUpdateQuantityDialog(quantity: Int = 0)

        fun showInventoryItems(inventoryItems: List<InventoryItemStatus>)

        fun updateItemStatusFromTheList(item: InventoryItemStatus)

        fun showError(message: String)

        fun showDataIncomplete()

        fun showPicturesUI()
    }
    interface Presenter: BaseContract.Presenter {
        fun onNextClicked(inventoryItemStatuses: List<InventoryItemStatus>)

        fun onBackClicked()

        fun onUpdateItemQuantityRequested(itemStatus: InventoryItemStatus)

        fun onQuantityUpdated(quantity: Int)
    }
}
