/*
 * Contract between a Firebase messaging service and its presenter: the presenter takes a message
 * type and its JSON body, and the service exposes one display method per tow-request event plus
 * three notification-count methods. The parking reassignation, unassignment and tow reassignment
 * methods take every argument as nullable, and two of them carry the id as Int rather than Long,
 * so implementations must handle missing fields and convert ids.
 */
package com.bridefen.appolomovil.firebase.service

import com.bridefen.appolomovil.BaseContract
import com.bridefen.appolomovil.firebase.service.domain.FcmMessageType

interface FcmContract {

	interface Service: BaseContract.View<Presenter> {

		fun showTowRequestAvailable(towRequestId: Long, address: String, requester: String, vehicleType: String, comments: String?, latitude: Double, longitude: Double, goTo: Boolean, immobilizationPlate: String)

		fun showTowRequestAccepted(towRequestId: Long, address: String, requesterDni: String, vehiclePlate: String, towPlate: String, towAlias: String, goTo: Boolean)

		fun showTowRequestCanceled(towRequestId: Long, agent: String, goTo: Boolean)

		fun showTowRequestManuallyAssignedToTowOperator(
			towRequestId: Long,
			address: String,
			requester: String,
			vehicleType: String,
			comments: String?,
			latitude: Double,
			longitude: Double,
			immobilizationPlate: String,
			goTo: Boolean
		)

		fun showTowRequestCanceledByTowOperator(towRequestId: Long, goTo: Boolean)

		fun showParkingReassignation(towRequestId: Int?, immobilizationPlate: String?, parkingName: String?)

		fun showTowRequestUnassignedMessage(immobilizationPlate: String?, towRequestId: Int?)

		fun showTowRequestReassignedTow(
			towRequestId: Long?,
			dniAgent: String?,
			address: String?,
			reassignTowPlate: String?,
			immobilizationPlate: String?,
			reassignTowAlias: String?
		)

		fun addNotification(count: Int?)

		fun resetNotification(count: Int?)

		fun deleteNotification(count: Int?)
	}

	interface Presenter: BaseContract.Presenter {

		/**
		 * fcmMessageType is nullable, so implementations must decide what to do with an absent
		 * type.
		 */
		fun processFirebaseMessage(fcmMessageType: FcmMessageType?, messageJson: String)
	}

}
