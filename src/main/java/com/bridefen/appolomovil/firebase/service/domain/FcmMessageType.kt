/*
 * Each FcmMessage subclass fixes one of these values as its messageType, which tells the message
 * kinds apart.
 */
package com.bridefen.appolomovil.firebase.service.domain

enum class FcmMessageType {
  TOW_REQUEST, TOW_REQUEST_CONFIRM_MESSAGE, TOW_REQUEST_CANCEL_MESSAGE, TOW_REQUEST_ASSIGNED_MANUALLY, TOW_REQUEST_PARKING_REASSIGNED, TOW_REQUEST_UNASSIGNED_TOW, NOTIFICATION_RESET, NOTIFICATION_ADD, NOTIFICATION_DELETE, TOW_REQUEST_CANCEL_BY_MESSAGE, TOW_REQUEST_REASSIGNED_TOW
}
