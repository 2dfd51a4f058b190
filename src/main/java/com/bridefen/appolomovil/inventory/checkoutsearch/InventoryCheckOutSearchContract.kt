/*
 * Defines both sides of the checkout search screen. The presenter receives the user's input as a
 * request id or a vehicle plate. The view answers with warning or error dialogs, a progress
 * message, header text, or a move to the checkout screen or the plate results screen.
 */
package com.bridefen.appolomovil.inventory.checkoutsearch

import com.bridefen.appolomovil.BaseContract

interface InventoryCheckOutSearchContract {

  interface View : BaseContract.View<Presenter> {
    fun showEmptySearchMessage()
    fun showSearchingInventoryRequestMessage()
    fun hideSearchingInventoryRequestMessage()
    fun showErrorMessage(error: String)
    fun showHeaderText(header: String)
    fun showInventoryCheckOutUI(inventoryRequestId: Int)
    fun showShortSearchMessage()
    fun showSearchInventoryResultsUI(vehiclePlate: String)
  }

  interface Presenter : BaseContract.Presenter {
    fun onSearchInventoryRequest(inventoryRequestId: Int)
    fun onEmptyInventoryRequestSearchClicked()
    fun onSearchInventoryByPlateClicked(vehiclePlate: String)
  }
}
