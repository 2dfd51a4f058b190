package com.bridefen.appolomovil.inventory.operationlist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

/**
 * Contracts to represent the interactions between [InventoryOperationListFragment] and
 * [InventoryOperationListPresenter].
 *
 */
interface InventoryOperationListContract {

    interface View : BaseContract.View<Presenter> {

        /**
         * Show the header text with the user name information.
         *
         * @param header [String] with the text to be displayed.
         */
        fun showHeaderText(header: String)

        /**
         * The header load and the inventory load share one indicator, and whichever finishes first
         * hides it.
         */
        fun showLoadingIndicator()

        fun hideLoadingIndicator()

        fun hideNoTowRequestAvailable()

        /**
         * Show a list of [TowRequest]s.
         *
         * @param requests List of [TowRequest]s.
         */
        fun showTowRequests(requests: List<TowRequest>)

        fun hideTowRequests()

        fun showNoTowRequestsAvailable()

        /**
         * Each argument is passed on as an extra to the preliminary detail screen. open carries a
         * state code that the presenter sets.
         */
        fun showTowRequestCheckInUI(
            id: Long,
            address: String,
            vehicleType: String,
            requester: String,
            immobilizationPlate: String?,
            comments: String?,
            gpsLatitude: Double,
            gpsLongitude: Double,
            inventoryRequestId: Int,
            open: String,
            vehicleTypeId: Long
        )

        /**
         * Shows the error message.
         *
         * @param error The error message to be shown.
         */
        fun showErrorMessage(error: String)
    }

    /**
     * subscribe and unsubscribe are bound to the owner's resume and pause events.
     */
    interface Presenter : BaseContract.Presenter {

        /**
         * Called when a list row is tapped. The presenter answers with showTowRequestCheckInUI.
         */
        fun onItemClicked(towRequest: TowRequest)
    }
}
