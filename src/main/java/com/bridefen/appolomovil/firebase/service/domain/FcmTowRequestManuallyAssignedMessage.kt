/*
 * Manually assigned tow request payload: Long id, address, requester, vehicle type, comments,
 * Double latitude and longitude, and immobilization plate, every field null by default.
 */
package com.bridefen.appolomovil.firebase.service.domain

class FcmTowRequestManuallyAssignedMessage :
    FcmMessage(FcmMessageType.TOW_REQUEST_ASSIGNED_MANUALLY) {

    val towRequestId: Long? = null
    val address: String? = null
    val requester: String? = null
    val vehicleType: String? = null
    val comments: String? = null
    val latitude: Double? = null
    val longitude: Double? = null
    val immobilizationPlate: String? = null

}
