/*
 * Holds three string values named dataOPG, dataOPI and dataOPS, all declared non-null.
 */
package com.bridefen.appolomovil.data

data class PhotoLimitsResponse(
    val dataOPG: String,
    val dataOPI: String,
    val dataOPS: String
)
