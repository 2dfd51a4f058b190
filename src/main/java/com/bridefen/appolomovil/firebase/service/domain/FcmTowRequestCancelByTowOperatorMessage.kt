/*
 * Cancellation message identified only by a nullable Long tow request id.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmTowRequestCancelByTowOperatorMessage : FcmMessage(FcmMessageType.TOW_REQUEST_CANCEL_BY_MESSAGE) {

  val towRequestId: Long? = null
}
