/*
 * Defines the two sides of the pending check-out list screen. The view exposes calls to show or
 * hide the list, the empty state, the loading indicator and errors, and to open a request's
 * inventory. The presenter adds only a handler for a clicked request.
 */
package com.bridefen.appolomovil.inventory.checkoutPendingList

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryRequest

interface CheckOutPendingListContract {
    interface View: BaseContract.View<Presenter>{

        fun showInventories(inventories: List<InventoryRequest>)

        fun showNoInventoriesFound()

        fun showSearchingMessage()

        fun hideSearchingMessage()

        fun showErrorMessage(error: String)

        fun hideInventoryList()

        fun hideNothingFound()

        fun showInventoryUI(inventoryRequestId: Int)
    }

    interface Presenter: BaseContract.Presenter{

        fun onItemClicked(inventoryRequest: InventoryRequest)
    }
}
