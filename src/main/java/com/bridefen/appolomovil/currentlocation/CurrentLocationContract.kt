/*
 * Defines the two sides of the current-location screen: the View the fragment implements and the
 * Presenter it calls. Play services connection events arrive through the three onGoogleApiClient
 * methods, a map tap reaches findAddress, and the two buttons reach onRestoreClicked and
 * onNextClicked.
 */
package com.bridefen.appolomovil.currentlocation

import android.location.Location

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.currentlocation.domain.LoadingMessageType

interface CurrentLocationContract {

    interface View : BaseContract.View<Presenter> {

        fun showLoadingMessage(type: LoadingMessageType)

        fun hideLoadingMessage()

        fun showErrorMessage(message: String, closeActivity: Boolean)

        fun showAddress(address: String)

        fun showCurrentLocationInMap(location: Location)

        fun clearManualAddress()

        /**
         * The GPS and manual values are each nullable, so any of the four may be absent.
         */
        fun showTowRequestUI(gpsAddress: String?, gpsLocation: Location?, manualAddress: String?, manualLocation: Location?)

        fun disableMap()

        fun showAddressObligatoryMessage()
    }

    interface Presenter : BaseContract.Presenter {

        fun onGoogleApiClientConnected()

        fun onGoogleApiClientNotConnected()

        fun onGoogleApiClientSuspended()

        fun findAddress(latitude: Double, longitude: Double)

        fun onRestoreClicked()

        fun onNextClicked()
    }
}
