/*
 * Tow reassignment payload: request id, agent DNI, address, immobilization plate and the new tow's
 * plate and alias, all nullable.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmTowRequestReassignedTow : FcmMessage(FcmMessageType.TOW_REQUEST_REASSIGNED_TOW) {

  val towRequestId: Long? = null
  val dniAgent: String? = null
  val address: String? = null
  val reassignTowPlate: String? = null
  val immobilizationPlate: String? = null
  val reassignTowAlias: String? = null
}
