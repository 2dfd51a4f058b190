/*
 * Declares the view-presenter contract for the check-in observations screen. The view fills four
 * text fields, switches between two pages, shows errors and a closing progress dialog, and either
 * hands back to its host or finishes the check. The presenter receives back and next clicks and
 * each field's text as it changes.
 */
package com.bridefen.appolomovil.inventory.checkin.observationscheckin

import com.bridefen.appolomovil.BaseContract

interface ObservationsCheckInContract {

    interface View : BaseContract.View<Presenter> {

        fun showAdditionalElements(additionalElements: String)

        fun showTowOperatorObservations(towOperatorObservations: String)

        fun showOwnerOrDriverObservations(ownerOrDriverObservations: String)

        fun showParkingCheckInObservations(parkingCheckInObservations: String)

        fun showPicturesUI()

        fun showSecondPage()

        fun showFirstPage()

        /**
         * The value is passed to the home screen as its request number extra.
         */
        fun showFinishInventoryCheckUI(mInventoryRequest:Int)

        fun showErrorMessage(message: String)

        fun showClosingRequestMessage()

        fun hideLoadingRequestMessage()
    }

    interface Presenter : BaseContract.Presenter {

        fun onBackClicked()

        fun onNextClicked(observations: String)

        fun onOwnerOrDriverTextUpdated(text: CharSequence?)

        fun onTowOperatorTextUpdated(text: CharSequence?)

        fun onInventoryItemsTextUpdated(text: CharSequence?)

        fun onParkingInventoryTextUpdated(text: CharSequence?)

    }
}
