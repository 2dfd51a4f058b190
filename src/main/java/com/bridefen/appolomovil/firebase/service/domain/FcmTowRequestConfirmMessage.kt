/*
 * Confirmation carrying the request id, address, requester DNI, vehicle and tow plates and tow
 * alias, all nullable.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmTowRequestConfirmMessage : FcmMessage(FcmMessageType.TOW_REQUEST_CONFIRM_MESSAGE) {

  val towRequestId: Long? = null
  val address: String? = null
  val requesterDni: String? = null
  val vehiclePlate: String? = null
  val towPlate: String? = null
  val towAlias: String? = null
}
