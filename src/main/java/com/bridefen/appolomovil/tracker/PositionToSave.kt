package com.bridefen.appolomovil.tracker

import com.bridefen.appolomovil.UseCase

/**
 * Request value for PushPositionsToServer that carries the position to send.
 */
class PositionToSave(val latitude: Double, val longitude: Double, val address: String) : UseCase.RequestValue
