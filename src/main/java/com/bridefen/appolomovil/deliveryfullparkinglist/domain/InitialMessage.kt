/*
 * Declares two constants, CHANGE_PARKING and VEHICLE_DELIVERED, with no fields or behavior.
 */
package com.bridefen.appolomovil.deliveryfullparkinglist.domain

enum class InitialMessage {
    CHANGE_PARKING, VEHICLE_DELIVERED
}
