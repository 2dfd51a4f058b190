package com.bridefen.appolomovil.firebase.parkingreassignedmessage

import com.bridefen.appolomovil.BaseContract

/**
 * This specifies the contract between the view and the presenter
 *
 */
interface ParkingReassignedContract {

	interface View : BaseContract.View<Presenter> {

		/**
		 * Both strings are non-null here; the presenter replaces a missing plate before calling
		 * this.
		 */
		fun showMessage(
			towRequestId: Int,
			immobilizationPlate: String,
			parkingName: String)

		fun showHomeUI() // this method redirects to the Home screen
	}

	interface Presenter : BaseContract.Presenter {

		fun onAcceptClicked()
	}
}
