package com.bridefen.appolomovil.firebase.service.domain

/**
 * Class for messages received when the parking of a tow request has been reassigned.
 *
 */
class FcmParkingReassigned : FcmMessage(FcmMessageType.TOW_REQUEST_PARKING_REASSIGNED) {
  /**
   * Int here, whereas most messages carry a Long id; convert before comparing ids.
   */
  val towRequestId: Int? = null
  val parkingName: String? = null
  val immobilizationPlate: String? = null
}
