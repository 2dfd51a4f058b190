/*
 * Defines the view and presenter of the delivery list screen. The view toggles the list, the empty
 * notice, the loading indicator and the header, and opens the parking change screen. The presenter
 * adds item click handling to the base subscribe lifecycle.
 */
package com.bridefen.appolomovil.deliveryfullparkinglist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

interface DeliveryListContract {

    interface View : BaseContract.View<Presenter> {

        fun showErrorMessage(error: String)
        fun showListTowRequest(request: List<TowRequest>)
        fun showNothingFound()
        fun hideTowRequestList()
        fun showLoadingBar()
        fun hideLoadingBar()
        fun hideNothingFound()
        fun showHeaderText(header: String)
        /**
         * Called with a tow request's id, plate and parking name to start the parking change.
         */
        fun showDeliveryFullParkingUI(
            towRequestId: Long,
            immobilizationPlate: String,
            parking: String
        )
    }

    interface Presenter : BaseContract.Presenter {
        fun onItemClicked(towRequest: TowRequest)
    }
}
