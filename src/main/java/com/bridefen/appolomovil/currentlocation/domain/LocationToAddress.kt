package com.bridefen.appolomovil.currentlocation.domain

import com.bridefen.appolomovil.UseCase

/**
 * Request value for SearchAddress that carries the point to turn into an address.
 */
class LocationToAddress(val latitude: Double, val longitude: Double) : UseCase.RequestValue
