/*
 * Describes an immutable operation with an Int id, a description, and start and end Dates.
 */
package com.bridefen.appolomovil.data

import java.util.Date

data class Operation(
    val id: Int,
    val operationDescription: String,
    val operationStartDate: Date,
    val operationEndDate: Date
)
