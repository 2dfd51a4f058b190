/*
 * Enum with one constant for vehicles and one for motorcycles.
 */
package com.bridefen.appolomovil.inventory.domain

enum class InventoryType {
    VEHICLE_INVENTORY,
    MOTORCYCLE_INVENTORY
}
