/*
 * Serializable payload pairing an observation with a license plate and IMEI.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class AuditRequestBody (
    val observation: String,
    val licensePlate: String,
    val imei: String
) : Serializable
