/*
 * Defines the view/presenter pair for the pending-request list. Beyond what BaseContract supplies,
 * the presenter only reacts to item clicks. The view exposes show/hide toggles for the list, the
 * empty-result text and the loading indicator, plus error display and navigation to one request's
 * detail.
 */
package com.bridefen.appolomovil.towrequestpendingtoacceptlist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

class TowRequestPendingToAcceptListContract {

    interface Presenter : BaseContract.Presenter{
        fun onItemClicked(towRequest: TowRequest)
    }

    interface View : BaseContract.View<Presenter> {
        /**
         * Receives values already formatted for display; comments is the only nullable parameter.
         */
        fun showItemDetail(towRequestId: Long, address: String, vehicleType: String, requester: String,
                           comments: String?, latitude: Double, longitude: Double,
                           immobilizationPlate: String)
        fun showListTowRequest(request: List<TowRequest>)
        fun showNothingFound()
        fun hideTowRequestList()
        fun hideNothingFound()
        fun showErrorMessage(error: String)
        fun hideLoadingView()
        fun showLoadingView()
    }
}
