/*
 * Carries a vehicle immobilization plate as a use case request value.
 */
package com.bridefen.appolomovil.vehiclepositiononparking.domain

import com.bridefen.appolomovil.UseCase

class ImmobilizationPlate(val immobilizationPlate: String) : UseCase.RequestValue
