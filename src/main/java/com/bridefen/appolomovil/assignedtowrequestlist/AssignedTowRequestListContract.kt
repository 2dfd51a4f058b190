/*
 * Defines the view and presenter pair for the assigned tow request list. The presenter only
 * receives item clicks. The view offers hooks for errors, the header, the list, a loading dialog
 * and opening one request's detail.
 */
package com.bridefen.appolomovil.assignedtowrequestlist

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

interface AssignedTowRequestListContract {

    interface View: BaseContract.View<Presenter> {
        fun showErrorMessage(error: String)
        fun showHeaderText(header: String)
        /**
         * Takes values already turned into display text by the presenter; only comments, towPlate
         * and towAlias may be null.
         */
        fun showItemDetail(
            towRequestId: Long,
            address: String,
            vehicleType: String,
            requester: String,
            comments: String?,
            towPlate: String?,
            towAlias: String?,
            immobilizationPlate: String
        )
        fun showListTowRequest(request: List<TowRequest>)
        fun hideChargeMessage()
        fun showChargeMessage()
    }

    interface Presenter: BaseContract.Presenter {
        fun onItemClicked(towRequest: TowRequest)
    }
}
