package com.bridefen.appolomovil.vehiclepositiononparkingmap.domian

import com.bridefen.appolomovil.UseCase

/**
 * Request value for SaveVehiclePosition that carries the immobilization id and its position.
 */
class VehicleImmobilizationPositionToSafe(val vehicleImmobilizationId: Int, val latitude: Double, val longitude: Double) : UseCase.RequestValue
