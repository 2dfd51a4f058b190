/*
 * Declares the check-in search screen's presenter, which takes searches by request id or vehicle
 * plate and empty-search clicks. It also declares the view, which opens the result or check-in
 * screens, shows warning, progress and error dialogs, and sets the header text.
 */
package com.bridefen.appolomovil.inventory.checkinsearch

import com.bridefen.appolomovil.BaseContract

interface InventoryCheckInSearchContract {

    interface Presenter : BaseContract.Presenter {
        fun onSearchInventoryRequest(inventoryRequestId: Int)

        fun onEmptyInventoryRequestSearchClicked()

        fun onSearchInventoryByPlateClicked(vehiclePlate:String)
    }

    interface View : BaseContract.View<Presenter> {

        fun showSearchInventoryResultsUI(
                vehiclePlate: String)

        fun showInventoryCheckUI(towRequestId:Int)

        fun showEmptySearchMessage()

        fun showShortSearchMessage()

        fun showSearchingInventoryRequestMessage()

        fun hideSearchingInventoryRequestMessage()

        fun showErrorMessage(error: String)

        fun showHeaderText(header: String)
    }
}
