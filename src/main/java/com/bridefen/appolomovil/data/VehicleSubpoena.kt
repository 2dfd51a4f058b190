package com.bridefen.appolomovil.data

import java.io.Serializable

/**
 * Serializable like the other classes here, since a TowRequest carries it; equality compares both
 * id and subpoena.
 */
data class VehicleSubpoena(val id : Int? = null, var subpoena: Subpoena?) : Serializable
