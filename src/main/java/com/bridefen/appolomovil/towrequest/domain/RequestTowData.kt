/*
 * Carries everything a tow request needs as one use-case request value: vehicle, plate, GPS
 * location, optional manual location, immobilization details, subpoena, agent and device data;
 * only the GPS address and coordinates are required.
 */
package com.bridefen.appolomovil.towrequest.domain

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.User
import com.bridefen.appolomovil.data.VehicleClassType

/**
 * A plain class, not a data class, so instances compare by identity and have no generated copy or
 * toString.
 */
internal class RequestTowData(
        val vehicleClassType: VehicleClassType?,
        val plate: String?,
        val comment: String?,
        val gpsAddress: String,
        val gpsLatitude: Double,
        val gpsLongitude: Double,
        val immobilizationType: ImmobilizationType?,
        val subpoena: Subpoena?,
        val manualAddress: String?,
        val manualLatitude: Double?,
        val manualLongitude: Double?,
        val tons: Int?,
        val accident: String?,
        val subpoenaNum: String?,
        val agent: User?,
        val imei: String?
) : UseCase.RequestValue
