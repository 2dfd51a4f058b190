/*
 * Defines the two-page observations step of check-out. The presenter receives back and next clicks
 * and edits to the check-out observations. The view fills the observation fields, switches pages,
 * shows or hides the closing dialog and errors, and then either returns to pictures or finishes
 * with a request number.
 */
package com.bridefen.appolomovil.inventory.checkout.observationscheckout

import com.bridefen.appolomovil.BaseContract

interface ObservationsCheckOutContract {
    interface View : BaseContract.View<Presenter> {
        fun showAdditionalElements(additionalElements: String)
        fun showTowOperatorObservations(towOperatorObservations: String)
        fun showOwnerOrDriverObservations(ownerOrDriverObservations: String)
        fun showParkingOperatorCheckInObservations(parkingOperatorCheckInObservations: String)
        fun showParkingOperatorCheckOutObservations(parkingOperatorCheckOutObservations: String)
        fun showErrorMessage(message: String)
        fun showClosingRequestMessage()
        fun hideLoadingRequestMessage()

        fun showSecondPage()
        fun showFirstPage()

        fun showPicturesUI()

        fun showFinishInventoryCheckUI(inventoryRequest: Int)
    }

    interface Presenter : BaseContract.Presenter {
        fun onBackClicked()
        /**
         * Receives the check-out observations text as typed when the button is pressed.
         */
        fun onNextClicked(observations: String)
        fun onParkingOperatorCheckOutObservationsUpdated(text: CharSequence?)
    }
}
