package com.bridefen.appolomovil.changevehicletype

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.data.VehicleClassType

/**
 * Holds the Presenter and View interfaces for the change vehicle type screen. The presenter reacts
 * to user actions and drives the view through these calls.
 */
class ChangeVehicleTypeContract : BaseContract {
    interface Presenter : BaseContract.Presenter {

        /**
         * Called when the vehicle type has changed.
         */
        fun onVehicleTypeChanged(vehicleType: VehicleClassType)

        /**
         * Called when the Yes button is pressed.
         *
         * @param imei of mobile device
         */
        fun onYesPressed(observation: String, vehicleClassType: VehicleClassType,
         tons: Int, imei: String)

        /**
         * Called when the no button is pressed.
         */
        fun onNoPressed()
    }

    /**
     * The tons text box toggled by showTonsText and hideTonsText supplies the tons value that
     * onYesPressed receives.
     */
    interface View : BaseContract.View<Presenter> {

        /**
         * Show the cancellable tow request answer list screen.
         */
        fun showPendingRequestList(open: Boolean)

        /**
         * Shows an error message.
         * @param error error message to show
         */
        fun showErrorMessage(error: String)

        /**
         * Shows a loading data progress bar.
         */
        fun showLoadingDataMessage()

        /**
         * Hide loading data progress bar.
         */
        fun hideLoadingDataMessage()

        /**
         * Shows the text box to insert the tons.
         */
        fun showTonsText()

        /**
         * Hide the text box to insert the tons.
         */
        fun hideTonsText()

        /**
         * Show the cancellable tow request answer detail screen.
         */
        fun showTowRequestDetail()

        /**
         * Shows the vehicle types.
         */

        fun showVehicleTypes(types: List<VehicleClassType>, id: Long)

        /**
         * Shows a sending data progress bar.
         */
        fun showSendingDataMessage()

        /**
         * Hides the sending data progress bar.
         */
        fun hideSendingDataMessage()
    }
}
