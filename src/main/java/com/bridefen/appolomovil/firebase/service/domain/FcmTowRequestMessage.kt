/*
 * New tow request payload: Long id, address, comments, requester, vehicle type, Double coordinates
 * and immobilization plate, all nullable.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmTowRequestMessage : FcmMessage(FcmMessageType.TOW_REQUEST) {

  val towRequestId: Long? = null
  val address: String? = null
  val comments: String? = null
  val requester: String? = null
  val vehicleType: String? = null
  val longitude: Double? = null
  val latitude: Double? = null
  val immobilizationPlate: String? = null
}
