/*
 * Holds a parking lot's numeric id and name, and can be Java-serialized.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class ParkingLot(
    val id: Int,
    val name: String): Serializable
