/*
 * Defines the two sides of the check-in list screen. The presenter feeds the view loading, empty,
 * error and result states, and the view reports item taps back through onItemClicked.
 */
package com.bridefen.appolomovil.inventory.checkinlist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryRequest

interface InventoryCheckInListContract {

    interface View : BaseContract.View<InventoryCheckInListContract.Presenter> {

        fun showErrorMessage(message: String)

        fun showInventories(inventories: List<InventoryRequest>)

        fun showNoInventoriesFound()
        fun hideNothingFound()

        fun showInventoryFoundOfAnotherParking(inventoryRequest: InventoryRequest)
        fun showInventoriesFoundOfAnotherParking(plate: String)

        fun hideInventoryList()

        fun showSearchingMessage()
        fun hideSearchingMessage()

        /**
         * Receives the id of the request's tow request, which the presenter converts to Int.
         */
        fun showInventoryCheckUI(inventoryRequest: Int)
    }

    interface Presenter : BaseContract.Presenter {

        fun onItemClicked(inventoryRequest: InventoryRequest)

    }
}
