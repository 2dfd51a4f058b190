/*
 * Defines the presenter–view pair for the pending check-in list. The presenter reacts to row
 * clicks. The view exposes loading, list, empty-state, error and navigation display operations.
 */
package com.bridefen.appolomovil.inventory.checkinpendinglist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryRequest

interface CheckInPendingListContract {

    interface Presenter: BaseContract.Presenter {
        fun onItemClicked(inventoryRequest: InventoryRequest)
    }

    interface View: BaseContract.View<Presenter> {
        /**
         * Opens the check-in screen for the request with this id.
         */
        fun showInventoryUI(inventoryRequestId: Int)
        fun showSearchingMessage()
        fun showInventories(inventories: List<InventoryRequest>)
        fun hideSearchingMessage()
        fun showErrorMessage(error: String)
        fun showNoInventoriesFound()
        fun hideInventoryList()
        fun hideNothingFound()
    }

}
