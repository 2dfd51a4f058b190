/*
 * Defines the contract between the preliminary inventory list view and its presenter. The
 * presenter drives the loading, empty, error and list states through the view. It also turns a
 * tapped tow request into the fields the view needs to open its detail screen.
 */
package com.bridefen.appolomovil.inventory.preliminarylist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

interface InventoryPreliminaryListContract {

    interface View : BaseContract.View<Presenter> {

        fun showListTowRequest(request: List<TowRequest>)

        fun hideTowRequestList()

        fun hideLoadingMessage()

        fun showErrorMessage(error: String)

        fun showLoadingMessage()

        fun showNoTowRequestsAvailable()

        fun hideNoTowRequestAvailable()

        fun showHeaderText(header: String)

        /**
         * open is passed as text; the list presenter sends "NO" for it.
         */
        fun showItemDetail(
            towRequestId: Long,
            address: String,
            vehicleType: String,
            requester: String,
            immobilizationPlate: String?,
            comments: String?,
            lat: Double,
            lon: Double,
            inventoryRequestId: Int,
            open: String,
            vehicleId: Long
        )
    }

    interface Presenter : BaseContract.Presenter {

        fun onItemClicked(towRequest: TowRequest)

    }
}
