/*
 * Holds one inventory record, tying a tow request to item statuses, vehicle brand and color,
 * service, parking lot, agent, observation notes and evidence; it is mutable and Serializable.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

/**
 * Every property has a default, so an empty instance can be built: strings start empty, both lists
 * start as new mutable lists, and the rest start null.
 */
data class InventoryRequest(
    var id: Int? = null,
    var towRequest: TowRequest? = null,
    var inventoryItemStatuses: MutableList<InventoryItemStatus>? = mutableListOf(),
    var brand: BrandType? = null,
    var color: ColorType? = null,
    var service: ServiceType? = null,
    var parking: ParkingLot? = null,
    var towOperatorObservations: String = "",
    var userObservations: String = "",
    var agent: Agent? = null,
    var parkingOperatorObservations: String = "",
    var additionalInventoryParts: String = "",
    var inventoryEvidence: MutableList<InventoryEvidence> = mutableListOf(),
    var parkingOperatorCheckOutObservations: String = ""
) : Serializable
