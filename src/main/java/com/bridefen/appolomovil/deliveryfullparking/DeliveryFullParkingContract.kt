/*
 * Declares the view and presenter interfaces of the full-parking report screen, so the fragment
 * and the presenter reach each other only through these methods.
 */
package com.bridefen.appolomovil.deliveryfullparking

import com.bridefen.appolomovil.BaseContract

/**
 * This specifies the contract between the view and the presenter.
 */
class DeliveryFullParkingContract {

    interface View : BaseContract.View<Presenter> {
        fun showVehicleList()

        fun showVehicleDelivery()

        fun showChargeMessage()

        fun hideChargeMessage()

        fun showErrorMessage(error: String)

        fun showTowRequestInfo(towRequestId: Long, parking:String)
    }

    
    interface Presenter : BaseContract.Presenter {
        
        fun onAcceptClicked()
        fun onCancelClicked()
    }
}
