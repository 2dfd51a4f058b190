/*
 * Declares the two sides of the check-out list screen. The view shows progress, errors and
 * results, and the presenter is told when a list item is tapped.
 */
package com.bridefen.appolomovil.inventory.checkoutlist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.InventoryRequest

interface InventoryCheckOutListContract {

    interface View : BaseContract.View<Presenter> {

        fun showErrorMessage(message: String)

        fun showNoInventoriesFound()

        fun showInventoryFoundOfAnotherParking(inventoryRequest: InventoryRequest)

        fun showInventoriesFoundOfAnotherParking(plate: String)

        fun showInventories(inventories: List<InventoryRequest>)

        /**
         * Takes a numeric id, and the presenter passes the tapped entry's tow request id.
         */
        fun showInventoryCheckUI(inventoryRequest: Int)

        fun hideSearchingMessage()

        fun showSearchingMessage()
    }

    interface Presenter : BaseContract.Presenter {
        fun onItemClicked(inventoryRequest: InventoryRequest)
    }
}
