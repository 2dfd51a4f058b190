/*
 * Carries one tow request as a mutable Serializable record. GPS address and coordinates are always
 * present, while the manual address and coordinates are optional. The id, date, parking, statuses
 * and agent start as null or empty.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable
import java.util.Date

/**
 * imei has no default but follows defaulted parameters, so every constructor call must pass it, by
 * name when any default before it is skipped.
 */
data class TowRequest(
    var immobilizationPlate: String?,
    var vehicleClassType: VehicleClassType?,
    var subpoena: Subpoena?,
    var requestGpsAddress: String,
    var gpsLatitude: Double,
    var gpsLongitude: Double,
    var manualAddress: String?,
    var manualLatitude: Double?,
    var manualLongitude: Double?,
    var accident: String?,
    var subpoenaNum: String?,
    var comments: String?,
    var id: Long? = null,
    var towRequestDateTime: Date? = null,
    var towPlate: String? = null,
    var parking: ParkingLot? = null,
    var vehicleImmobilization: VehicleImmobilization? = null,
    var vehicleSubpoena: VehicleSubpoena? = null,
    var tons: Int? = null,
    var towRequestStatuses: List<TowRequestStatus> = emptyList(),
    var agent: User? = null,
    var towAlias: String = "default",
    var imei: String?,
) : Serializable{

}
