/*
 * Lists the four job titles as enum constants.
 */
package com.bridefen.appolomovil.data

enum class JobTitle {
    TOW_OPERATOR,
    TRANSIT_AGENT,
    COORDINATOR,
    PARKING_OPERATOR
}
