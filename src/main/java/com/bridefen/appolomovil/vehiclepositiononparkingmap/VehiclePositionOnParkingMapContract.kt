/*
 * Defines the two sides of the parking map screen. The presenter receives connection events,
 * restore clicks, address lookups and the chosen map position. It drives the view, which shows
 * locations, addresses, errors and progress dialogs.
 */
package com.bridefen.appolomovil.vehiclepositiononparkingmap

import android.location.Location

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.currentlocation.domain.LoadingMessageType

class VehiclePositionOnParkingMapContract {
    interface View : BaseContract.View<Presenter> {

        /**
         * With closeActivity true, the fragment implementation finishes the activity when the
         * dialog is agreed or dismissed.
         */
        fun showErrorMessage(message: String, closeActivity: Boolean)

        fun showCurrentLocationInMap(location: Location)

        fun showAddress(address: String)

        fun hideLoadingMessage()

        fun showLoadingMessage(type: LoadingMessageType)

        fun clearManualAddress()

        fun showHomeUI()

        fun disableMap()

        fun showAddressObligatoryMessage()

        fun showFetchingDataMessage()

        fun hideFetchingDataMessage()
    }

    interface Presenter : BaseContract.Presenter {
        fun onGoogleApiClientNotConnected()

        fun onGoogleApiClientConnected()

        fun onGoogleApiClientSuspended()

        fun onRestoreClicked()

        fun findAddress(latitude: Double, longitude: Double)

        /**
         * The fragment passes the current map center here.
         */
        fun onNextClicked(lat: Double, lng: Double)
    }
}
