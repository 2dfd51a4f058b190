/*
 * Turns incoming push messages into calls on the service layer. processFirebaseMessage picks a
 * data class by message type, parses the JSON into it with Gson, and passes it to a private
 * handler that unpacks the fields and calls one display or notification-count method on the
 * service. SessionPreferences is the shared state: several handlers read towState to set the goTo
 * flag, and the two cancel handlers compare towRequestIdOpen with the incoming request, then clear
 * it and set towState to OCUPADA on a match. Construction registers the presenter with the
 * service, so the service must exist first.
 */
package com.bridefen.appolomovil.firebase.service

import android.util.Log

import com.google.gson.Gson
import com.bridefen.appolomovil.data.TowState
import com.bridefen.appolomovil.data.sharedpreferences.SessionPreferences
import com.bridefen.appolomovil.firebase.service.domain.FcmMessageType
import com.bridefen.appolomovil.firebase.service.domain.FcmNotificationAdd
import com.bridefen.appolomovil.firebase.service.domain.FcmNotificationDelete
import com.bridefen.appolomovil.firebase.service.domain.FcmNotificationReset
import com.bridefen.appolomovil.firebase.service.domain.FcmParkingReassigned
import com.bridefen.appolomovil.firebase.service.domain.FcmTowRequestCancelByTowOperatorMessage
import com.bridefen.appolomovil.firebase.service.domain.FcmTowRequestCancelMessage
import com.bridefen.appolomovil.firebase.service.domain.FcmTowRequestConfirmMessage
import com.bridefen.appolomovil.firebase.service.domain.FcmTowRequestManuallyAssignedMessage
import com.bridefen.appolomovil.firebase.service.domain.FcmTowRequestMessage
import com.bridefen.appolomovil.firebase.service.domain.FcmTowRequestReassignedTow
import com.bridefen.appolomovil.firebase.service.domain.FcmTowRequestUnassigned

/**
 * Holds no state of its own beyond the service and preferences it is given; every decision that
 * depends on earlier messages goes through the preferences.
 */
class FcmPresenter(
    private val mService: FcmContract.Service,
    private val mSharedPreferences: SessionPreferences
) : FcmContract.Presenter {
    init {
        // Hands this presenter to the service during construction so the service can call back
        // into it without a separate wiring step.
        mService.setPresenter(this)
    }

    /**
     * The contract's lifecycle hooks are no-ops here; nothing is registered or released.
     */
    override fun subscribe() {}
    override fun unsubscribe() {}
    /**
     * Each branch builds a fresh Gson and parses messageJson into the class for its type. Nothing
     * catches a Gson parse failure or a NullPointerException from a handler's !!, so both
     * propagate to the caller.
     */
    override fun processFirebaseMessage(fcmMessageType: FcmMessageType?, messageJson: String) {
        // Any type not listed, null included, falls through to the else branch and is parsed as an
        // unassigned-request message.
        when (fcmMessageType) {
            FcmMessageType.TOW_REQUEST -> {
                handleTowRequestMessage(
                    Gson().fromJson<FcmTowRequestMessage>(
                        messageJson,
                        FcmTowRequestMessage::class.java
                    )
                )
                // Runs only after the handler returns, so it is not logged if parsing or the
                // handler throws.
                Log.d("PRUEBA", "entro1")
            }
            FcmMessageType.TOW_REQUEST_CONFIRM_MESSAGE -> handleTowRequestConfirmMessage(
                Gson().fromJson<FcmTowRequestConfirmMessage>(
                    messageJson,
                    FcmTowRequestConfirmMessage::class.java
                )
            )
            FcmMessageType.TOW_REQUEST_CANCEL_MESSAGE -> handleTowRequestCancelMessage(
                Gson().fromJson<FcmTowRequestCancelMessage>(
                    messageJson,
                    FcmTowRequestCancelMessage::class.java
                )
            )
            FcmMessageType.TOW_REQUEST_ASSIGNED_MANUALLY ->  handleTowRequestManuallyAssignedMessage(
                Gson().fromJson<FcmTowRequestManuallyAssignedMessage>(
                    messageJson,
                    FcmTowRequestManuallyAssignedMessage::class.java
                )
            )
            FcmMessageType.TOW_REQUEST_PARKING_REASSIGNED ->  handleParkingReassignedMessage(
                Gson().fromJson<FcmParkingReassigned>(
                    messageJson,
                    FcmParkingReassigned::class.java
                )
            )
            FcmMessageType.NOTIFICATION_RESET ->     handleNotificationReset(
                Gson().fromJson<FcmNotificationReset>(
                    messageJson,
                    FcmNotificationReset::class.java
                )
            )
            FcmMessageType.NOTIFICATION_ADD ->     handleNotificationAdd(
                Gson().fromJson<FcmNotificationAdd>(
                    messageJson,
                    FcmNotificationAdd::class.java
                )
            )
            FcmMessageType.NOTIFICATION_DELETE ->     handleNotificationDelete(
                Gson().fromJson<FcmNotificationDelete>(
                    messageJson,
                    FcmNotificationDelete::class.java
                )
            )

            FcmMessageType.TOW_REQUEST_CANCEL_BY_MESSAGE -> handleTowRequestCancelByTowOperatorMessage(
                Gson().fromJson<FcmTowRequestCancelByTowOperatorMessage>(
                    messageJson,
                    FcmTowRequestCancelByTowOperatorMessage::class.java
                )
            )
            FcmMessageType.TOW_REQUEST_REASSIGNED_TOW -> handleTowRequestReassignedTow(
                Gson().fromJson<FcmTowRequestReassignedTow>(
                    messageJson,
                    FcmTowRequestReassignedTow::class.java
                )
            )
            else -> handleTowRequestUnassignedMessage(
                Gson().fromJson<FcmTowRequestUnassigned>(
                    messageJson,
                    FcmTowRequestUnassigned::class.java
                )
            )
        }
    }

    /**
     * Every field with !! must be present in the JSON, or a NullPointerException is thrown before
     * the service is called. Only comments may be null. goTo is false while towState is EN_PROCESO.
     */
    private fun handleTowRequestManuallyAssignedMessage(message: FcmTowRequestManuallyAssignedMessage) {
        mService.showTowRequestManuallyAssignedToTowOperator(
            towRequestId = message.towRequestId!!,
            address = message.address!!,
            requester = message.requester!!,
            vehicleType = message.vehicleType!!,
            comments = message.comments,
            latitude = message.latitude!!,
            longitude = message.longitude!!,
            immobilizationPlate = message.immobilizationPlate!!,
            goTo = mSharedPreferences.towState != TowState.EN_PROCESO
        )
    }

    /**
     * Unlike the other handlers this one is public, and it passes the three fields on as they are,
     * with no !! checks.
     */
    fun handleParkingReassignedMessage(message: FcmParkingReassigned) {
        mService.showParkingReassignation(
            message.towRequestId,
            message.immobilizationPlate,
            message.parkingName
        )
    }

    /**
     * A missing vehicleType falls back to "No reportado" instead of throwing. The other !! fields
     * are still required. goTo follows the same EN_PROCESO rule as above.
     */
    private fun handleTowRequestMessage(fcmTowRequestMessage: FcmTowRequestMessage) {
        mService.showTowRequestAvailable(
            towRequestId = fcmTowRequestMessage.towRequestId!!,
            address = fcmTowRequestMessage.address!!,
            requester = fcmTowRequestMessage.requester!!,
            vehicleType = fcmTowRequestMessage.vehicleType ?: "No reportado",
            comments = fcmTowRequestMessage.comments,
            latitude = fcmTowRequestMessage.latitude!!,
            longitude = fcmTowRequestMessage.longitude!!,
            goTo = mSharedPreferences.towState != TowState.EN_PROCESO,
            immobilizationPlate = fcmTowRequestMessage.immobilizationPlate!!
        )
    }

    /**
     * All fields are required, and goTo is false while towState is EN_PROCESO.
     */
    private fun handleTowRequestConfirmMessage(fcmTowRequestMessage: FcmTowRequestConfirmMessage) {
        mService.showTowRequestAccepted(
            towRequestId = fcmTowRequestMessage.towRequestId!!,
            address = fcmTowRequestMessage.address!!,
            requesterDni = fcmTowRequestMessage.requesterDni!!,
            vehiclePlate = fcmTowRequestMessage.vehiclePlate!!,
            towPlate = fcmTowRequestMessage.towPlate!!,
            towAlias = fcmTowRequestMessage.towAlias!!,
            goTo = mSharedPreferences.towState != TowState.EN_PROCESO
        )
    }

    /**
     * A cancellation always reaches the service, but only a cancellation of the request currently
     * open also resets the session.
     */
    private fun handleTowRequestCancelMessage(fcmTowRequestMessage: FcmTowRequestCancelMessage) {
        // Compared before anything changes, so it reflects the request open when the message
        // arrived. Example: open id 42 and message id 42 give true; message id 7 gives false, and
        // the preferences stay as they are.
        val ui =
            mSharedPreferences.towRequestIdOpen == fcmTowRequestMessage.towRequestId
        // Called before the preferences are cleared, so the service still sees the old open id and
        // towState while it handles the cancellation.
        mService.showTowRequestCanceled(
            towRequestId = fcmTowRequestMessage.towRequestId!!,
            agent = fcmTowRequestMessage.agent!!,
            goTo = ui
        )
        // On a match the open request is dropped and the tow goes back to OCUPADA, which also
        // makes later goTo checks true, since the state is no longer EN_PROCESO.
        if (ui) {
            mSharedPreferences.towRequestIdOpen = null
            mSharedPreferences.towState = TowState.OCUPADA
        }
    }

    /**
     * Only reached through the else branch. The plate is passed before the request id, so the
     * argument order must match the service method.
     */
    private fun handleTowRequestUnassignedMessage(fcmTowRequestUnassigned: FcmTowRequestUnassigned) {
        mService.showTowRequestUnassignedMessage(
            fcmTowRequestUnassigned.immobilizationPlate,
            fcmTowRequestUnassigned.towRequestId
        )
    }

    /**
     * The six fields are passed positionally, so their order must stay in step with the parameters
     * of showTowRequestReassignedTow.
     */
    private fun handleTowRequestReassignedTow(fcmTowRequestReassignedTow: FcmTowRequestReassignedTow){
        mService.showTowRequestReassignedTow(
            fcmTowRequestReassignedTow.towRequestId,
            fcmTowRequestReassignedTow.dniAgent,
            fcmTowRequestReassignedTow.address,
            fcmTowRequestReassignedTow.reassignTowPlate,
            fcmTowRequestReassignedTow.immobilizationPlate,
            fcmTowRequestReassignedTow.reassignTowAlias,
        )

    }

    /**
     * Passes the count from the message straight to the service. How the stored count is reset is
     * decided there, not here.
     */
    private fun handleNotificationReset(fcmNotificationReset: FcmNotificationReset){
        mService.resetNotification(
            fcmNotificationReset.count
        )
    }

    /**
     * Forwards the message's count to the service without checking or combining it with any
     * earlier value.
     */
    private fun handleNotificationAdd(fcmNotificationAdd: FcmNotificationAdd){
        mService.addNotification(
            fcmNotificationAdd.count
        )
    }

    /**
     * Forwards the count as with add and reset. No local counter is kept, so repeated messages are
     * all passed on.
     */
    private fun handleNotificationDelete(fcmNotificationDelete: FcmNotificationDelete){
        mService.deleteNotification(
            fcmNotificationDelete.count
        )

    }
    /**
     * Follows the same steps as handleTowRequestCancelMessage, but the message carries no agent
     * and a different service method shows it.
     */
    private fun handleTowRequestCancelByTowOperatorMessage(
        fcmTowRequestMessage: FcmTowRequestCancelByTowOperatorMessage
    ) {
        // As in the other cancel handler, only an exact match with the open request id makes the
        // service navigate and the session reset.
        val ui =
            mSharedPreferences.towRequestIdOpen == fcmTowRequestMessage.towRequestId
        mService.showTowRequestCanceledByTowOperator(
            towRequestId = fcmTowRequestMessage.towRequestId!!,
            goTo = ui
        )
        // Runs after the service call, so the open id and OCUPADA state change only once the
        // service has been told about the matching cancellation.
        if (ui) {
            mSharedPreferences.towRequestIdOpen = null
            mSharedPreferences.towState = TowState.OCUPADA
        }
    }
}
