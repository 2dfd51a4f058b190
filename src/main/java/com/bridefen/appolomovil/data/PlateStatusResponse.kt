/*
 * Carries a success flag, a message text and the placa value.
 */
package com.bridefen.appolomovil.data

data class PlateStatusResponse(
    val success: Boolean,
    val message: String,
    val placa: String
)
