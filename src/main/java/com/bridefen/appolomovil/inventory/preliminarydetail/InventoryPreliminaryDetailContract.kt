/*
 * MVP contract for the preliminary detail screen. The presenter gets click handlers for modify,
 * cancel, inventory and map actions, and the view gets the screens and messages those actions lead
 * to. Both extend the shared base contract, so a view is typed to this Presenter.
 */
package com.bridefen.appolomovil.inventory.preliminarydetail

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.inventory.domain.InventoryType

interface InventoryPreliminaryDetailContract {

    interface Presenter : BaseContract.Presenter {
        fun onModifyVehiclePlateClicked()
        fun onModifyButtonTowRequestClicked()
        fun onInventoryClicked()
        fun onCancelButtonTowRequestClicked()
        fun onMapDestinationClicked()
    }

    interface View : BaseContract.View<Presenter> {
        fun showErrorMessage(error: String)
        /**
         * Returns Unit?, unlike the other view methods, which return Unit.
         */
        fun showTowRequestList(): Unit?
        fun showMapDestination(lat: Double, lon: Double, address: String)
        fun showCancelTowRequestUI(towRequestId: Long)
        fun showModifyVehicleClassType(towRequestId: Long, open: String, vehicleTypeId: Long)
        fun showModifyVehiclePlate(towRequestId: Long, open: String)
        /**
         * Comments may be null, while the plate must be non-null here.
         */
        fun showTowRequestInfo(
                towRequestId: Long, address: String, vehicleType: String, requester: String,
                immobilizationPlate: String, comments: String?
        )
        fun showHeaderText(header: String)
        fun showCancelButtonTowRequest()
        fun hideCancelButtonTowRequest()
        /**
         * Receives both the inventory type and the inventory request id so the view can open the
         * matching inventory.
         */
        fun showInventory(inventoryType: InventoryType, inventoryRequestId: Int)
    }

}
