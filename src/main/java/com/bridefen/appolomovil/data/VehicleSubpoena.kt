package com.bridefen.appolomovil.data

/**
 * Not Serializable, unlike the other classes here; equality compares both id and subpoena.
 */
data class VehicleSubpoena(val id : Int? = null, var subpoena: Subpoena?)
