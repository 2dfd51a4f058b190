/*
 * Defines the view and presenter contract for the delivery acceptance list: the presenter drives
 * loading, empty, list, error and header states through the view, and the view reports item taps
 * back through onItemClicked.
 */
package com.bridefen.appolomovil.deliveryacceptlist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

interface DeliveryAcceptListContract {

    interface View : BaseContract.View<Presenter> {

        /**
         * Receives already formatted display strings; the view only forwards them to the next
         * screen.
         */
        fun showDeliveryAcceptUI(towRequestId: Long,
                                      immobilizationPlate: String,
                                      parking: String,
                                      date: String,
                                      reason: String,
                                      vehicleType: String)

        fun showListTowRequest(request: List<TowRequest>)

        fun hideNothingFound()

        fun hideTowRequestList()

        fun showNothingFound()

        fun showErrorMessage(error: String)

        fun hideLoading()

        fun showLoading()

        fun showHeaderText(header: String)

    }

    interface Presenter : BaseContract.Presenter {
        fun onItemClicked(towRequest: TowRequest)
    }
}
