/*
 * Request value that passes an optional vehicle class type id to a use case.
 */
package com.bridefen.appolomovil.towrequest.domain

import com.bridefen.appolomovil.UseCase

internal data class VehicleTypeRD(val vehicleClassTypeId : Long?) : UseCase.RequestValue
