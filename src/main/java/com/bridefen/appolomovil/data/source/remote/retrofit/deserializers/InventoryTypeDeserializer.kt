/*
 * Gson deserializer that picks an InventoryType from a JSON string: VEHICLE_INVENTORY for one
 * exact value and MOTORCYCLE_INVENTORY for everything else.
 */
package com.bridefen.appolomovil.data.source.remote.retrofit.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bridefen.appolomovil.inventory.domain.InventoryType
import java.lang.reflect.Type

class InventoryTypeDeserializer : JsonDeserializer<InventoryType> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): InventoryType {
        // The match is exact and case-sensitive. A null element compares as false, so it also
        // gives MOTORCYCLE_INVENTORY.
        return when (json?.asString.equals("INVENTARIO CARRO")) {
            true -> InventoryType.VEHICLE_INVENTORY
            false -> InventoryType.MOTORCYCLE_INVENTORY
        }
    }

}
