/*
 * Three sources that are passed on when an inventory is closed.
 */
package com.bridefen.appolomovil.inventory.domain

enum class InventoryRequestSource {
    PRELIMINARY,
    CHECK_IN,
    CHECK_OUT
}
