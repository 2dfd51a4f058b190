package com.bridefen.appolomovil.searchvehiclepositiononparkingmap

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.currentlocation.domain.LoadingMessageType

/**
 * Groups the View and Presenter interfaces of the parking map search screen, so each side depends
 * only on the other's interface.
 */
class SearchVehiclePositionOnParkingMapContract {
    /**
     * The fragment implements this view; showErrorMessage with closeActivity set finishes the
     * hosting activity once the dialog is acknowledged or dismissed.
     */
    interface View : BaseContract.View<Presenter> {
        /**
         * Use a progress dialog to show that something is happening
         *
         * @param type: The information to show
         */
        fun showLoadingMessage(type: LoadingMessageType)

        /**
         * Hide the current progress dialog
         */
        fun hideLoadingMessage()

        /**
         * Error message display
         *
         * @param message: The message to show.
         * @param closeActivity: ¿Close the activity when the button is clicked?
         */
        fun showErrorMessage(message: String, closeActivity: Boolean)

        /**
         * Show the address in the fragment
         */
        fun showAddress(address: String)

        /**
         * Show the current location in the map
         *
         * @param latitude: Latitude
         * @param longitude
         */
        fun showCurrentLocationInMap(latitude: Double, longitude: Double)

        /**
         * Clear the manual address.
         */
        fun clearManualAddress()
        /**
         * Go to home UI
         */
        fun showHomeUI()

        /**
         * Disable the map
         */
        fun disableMap()

        /**
         * Show message about that we need the Address in order to continue
         */
        fun showAddressObligatoryMessage()
    }

    /**
     * The three Google API callbacks are relayed by the activity through the fragment, and they
     * follow the client's connect in onResume and disconnect in onPause.
     */
    interface Presenter : BaseContract.Presenter {
        /**
         * Presenter execution possible results are notified using these methods.
         * These should be called by the activity and fragment
         */

        /**
         * Called when the button GPS is clicked
         */
        fun onRestoreClicked()

        /**
         * Called when the button Next is clicked
         */
        fun onNextClicked()

        /**
         * Called when the Google Api has been connected
         */
        fun onGoogleApiClientConnected()

        /**
         * Called when the Google Api could not be connected
         */
        fun onGoogleApiClientNotConnected()

        /**
         * Called when the Google Api has been suspended
         */
        fun onGoogleApiClientSuspended()

        /**
         * Trigger executed when we have to find the address
         */
        fun findAddress(latitude: Double, longitude: Double)
    }
}
