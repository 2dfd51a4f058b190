/*
 * Tow request cancellation carrying the request id and agent, both nullable.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmTowRequestCancelMessage : FcmMessage(FcmMessageType.TOW_REQUEST_CANCEL_MESSAGE) {

  val towRequestId: Long? = null
  val agent: String? = null
}
