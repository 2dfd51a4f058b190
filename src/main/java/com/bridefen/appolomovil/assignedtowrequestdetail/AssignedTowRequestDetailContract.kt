/*
 * Defines both sides of the detail screen. The presenter pushes request data, header text, errors
 * and cancel navigation to the view, and the view reports the cancel tap back to the presenter.
 */
package com.bridefen.appolomovil.assignedtowrequestdetail

import com.bridefen.appolomovil.BaseContract

interface AssignedTowRequestDetailContract {

    interface View : BaseContract.View<Presenter> {

        fun showTowRequestInfo(
            towRequestId: Long,
            address: String,
            vehicleType: String,
            requester: String,
            comments: String?,
            towPlate: String?,
            towAlias: String?,
            immobilizationPlate: String)

        fun showErrorMessage(error: String)

        fun showCancelRequest(requestId: Long)

        fun showHeaderText(header: String)
    }

    interface Presenter: BaseContract.Presenter {

        fun onCancelRequestClicked()
    }
}
