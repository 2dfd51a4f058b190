/*
 * Pairs the view and presenter for finding a vehicle by plate. The presenter receives the typed
 * plate or a back press, and the view shows progress, errors, the map position, another parking or
 * home.
 */
package com.bridefen.appolomovil.vehiclepositiononparking

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.TowRequest

class VehiclePositionOnParkingContract {

    interface View : BaseContract.View<Presenter> {

        fun showErrorMessage(error: String)

        fun showFetchingDataMessage()

        fun hideFetchingDataMessage()

        fun showMapPosition(towRequest: TowRequest)

        fun showPlateInAnotherParking(plate: String, parking: String)

        fun showHomeUI()
    }

    interface Presenter : BaseContract.Presenter {

        fun onAcceptClicked(text: String)

        fun onBackClicked()
    }
}
