/*
 * Defines the view and presenter roles for confirming an accepted tow request. The view shows
 * request details, header text and errors, and navigates home. The presenter handles the accept
 * button.
 */
package com.bridefen.appolomovil.towrequestaccepted

import com.bridefen.appolomovil.BaseContract

interface TowRequestConfirmContract {
    interface View : BaseContract.View<Presenter> {
        fun showTowRequestInfo(towRequestId: Long, vehicleAddress: String,
                               vehiclePlate: String, requesterDni: String,
                               towPlate: String, towAlias: String)
        fun showErrorMessage(errorMessage: String)
        fun showHomeUI(goTo: Boolean)
        fun showHeaderText(headerText: String)
    }

    interface Presenter : BaseContract.Presenter {
        fun onAcceptClicked()
    }
}
