/*
 * Declares the view and presenter pair for the plate search screen: the presenter gets the accept
 * and back actions, and the view shows the result, errors, progress or home.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparking

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

class SearchVehiclePositionOnParkingContract {
    interface View : BaseContract.View<Presenter> {
        fun showMapPosition(towRequest: TowRequest)
        fun showPlateInAnotherParking(plate: String, parking: String)
        fun showHomeUI()
        fun showErrorMessage(error: String)
        fun showFetchingDataMessage()
        fun hideFetchingDataMessage()
    }

    interface Presenter : BaseContract.Presenter {
        fun onAcceptClicked(text: String)
        fun onBackClicked()
    }
}
