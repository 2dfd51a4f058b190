/*
 * Records one vehicle immobilization with its type, an optional Subpoena, accident and subpoena
 * numbers, and GPS coordinates.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

/**
 * immobilizationType is the only constructor parameter without a default, so callers must pass it
 * even though it may be null.
 */
data class VehicleImmobilization(
		val id: Int? = null,
		var immobilizationType: ImmobilizationType?,
		val codigoComparendo: Subpoena? = null,
		var numeroAccidente: String? = null,
		var numeroComparendo: String? = null,
		val gpsLatitude: Double? = null,
		val gpsLongitude: Double? = null
): Serializable
