/*
 * Hosts the parking-reassignment screen. It reads the tow request id, plate and parking name from
 * the launching intent, then reuses the fragment already in the content frame or adds a new one.
 * It then builds a presenter for that fragment. The presenter registers itself with the fragment
 * in its constructor, so the activity keeps no reference to it. When the parking name extra is
 * missing, no presenter is created and the fragment is left without one.
 */
package com.bridefen.appolomovil.firebase.parkingreassignedmessage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.bridefen.appolomovil.R
import com.bridefen.appolomovil.utils.extensions.addFragment
import com.bridefen.appolomovil.utils.extensions.findFragment

/**
 * Activity that notifies a tow operator that a tow request has been reassigned to another
 * parking
 *
 */
class ParkingReassignedActivity : AppCompatActivity() {

	companion object {
		/**
		 * The keys are namespaced by package and class name, so senders must use these exact
		 * constants.
		 */
		val EXTRA_TOW_REQUEST_ID = "com.bridefen.appolomovil.firebase.parkingreassignedmessage" + ".ParkingReassignedActivity.EXTRA_TOW_REQUEST_ID"
		val EXTRA_IMMOBILIZATION_PLATE = "com.bridefen.appolomovil.firebase.parkingreassignedmessage" + ".ParkingReassignedActivity.EXTRA_IMMOBILIZATION_PLATE"
		val EXTRA_PARKING_NAME = "com.bridefen.appolomovil.firebase.parkingreassignedmessage" + ".ParkingReassignedActivity.EXTRA_PARKING_NAME"
	}

	override fun onCreate(savedInstanceState: Bundle?) {

		super.onCreate(savedInstanceState)

		setContentView(R.layout.parking_reassigned_activity)

		// This is read as an Int and falls back to -1 when the extra is absent.
		val towRequestId = intent.getIntExtra(EXTRA_TOW_REQUEST_ID, -1)
		val immobilizationPlate = intent.getStringExtra(EXTRA_IMMOBILIZATION_PLATE)
		val parkingName = intent.getStringExtra(EXTRA_PARKING_NAME)

		// Set up the parking reassignment screen
		val parkingReassignedFragment =
			findFragment<ParkingReassignedFragment>(R.id.contentFrame)
				?: addFragment(
					ParkingReassignedFragment.newInstance(),
					R.id.contentFrame
				) as ParkingReassignedFragment

		// Create the presenter
		if (parkingName != null) {
			ParkingReassignedPresenter(
				parkingReassignedFragment,
				towRequestId,
				immobilizationPlate,
				parkingName
			)
		}
	}
}
