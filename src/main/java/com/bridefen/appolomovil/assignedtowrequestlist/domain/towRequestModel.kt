/*
 * Holds one tow request identifier as a string.
 */
package com.bridefen.appolomovil.assignedtowrequestlist.domain

data class towRequestModel(
    val requestId: String
)
