/*
 * Unassigned-tow message with an Int request id, unlike the Long used elsewhere, plus
 * immobilization plate.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmTowRequestUnassigned : FcmMessage(FcmMessageType.TOW_REQUEST_UNASSIGNED_TOW) {

  val towRequestId: Int? = null
  val immobilizationPlate: String? = null
}
