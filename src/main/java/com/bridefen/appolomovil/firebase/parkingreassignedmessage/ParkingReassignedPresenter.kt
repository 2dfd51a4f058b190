package com.bridefen.appolomovil.firebase.parkingreassignedmessage

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

/**
 * Listens to user actions from the UI ([ParkingReassignedFragment]), retrieves the data and updates the
 * UI as required.
 *
 */
class ParkingReassignedPresenter (
	private val mView: ParkingReassignedContract.View,
	private val towRequestId: Int,
	private val immobilizationPlate: String?,
	private val parkingName: String
) : ParkingReassignedContract.Presenter {

	init {
		// Registering at construction lets the view forward accept taps here.
		mView.setPresenter(this)
	}

	/**
	 * This runs on every resume, so the message is written again each time the screen returns.
	 */
	@OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
	override fun subscribe() {
		// Null and empty plates both become NO REPORTADO.
		val plate = immobilizationPlate?.ifEmpty {
			"NO REPORTADO"
		} ?: "NO REPORTADO"

		// Update the view with the message provided
		mView.showMessage(towRequestId, plate, parkingName)
	}

	@OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
	override fun unsubscribe() {
	}

	/* Redirect the tow operator user to the Home Screen */
	override fun onAcceptClicked() {
		mView.showHomeUI()
	}
}
