/*
 * Describes a vehicle class with its inventoryType and nullable tons, accident and subpoenaNum
 * fields, and uses the description as its text form.
 */
package com.bridefen.appolomovil.data

import com.bridefen.appolomovil.inventory.domain.InventoryType
import java.io.Serializable

data class VehicleClassType(
    var id: Long?,
    var description: String,
    var inventoryType: InventoryType,
    var tons: String? = "S",
    var accident: String? = "",
    var subpoenaNum: String? = ""
) : Serializable {

    /**
     * Only description is returned, so id, inventoryType and the other fields never appear in the
     * string form.
     */
    override fun toString(): String {
        return description
    }
}
