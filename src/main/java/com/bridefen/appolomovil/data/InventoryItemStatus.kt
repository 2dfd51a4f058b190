/*
 * Serializable condition record for an inventory part, which may be a vehicle or moto part, with
 * quantity, rating and source.
 */
package com.bridefen.appolomovil.data

import java.io.Serializable

data class InventoryItemStatus(

    var id: Int? = null,
    var inventoryVehiclePart: InventoryPart? = null,
    var inventoryMotoPart: InventoryPart? = null,
    var quantity: Int? = null,
    var rating: RatingType? = null,
    var source: String? = null

    ) : Serializable
