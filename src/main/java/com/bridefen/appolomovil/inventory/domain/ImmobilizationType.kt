/*
 * Enum that currently has one constant, IMMOBILIZATIONTYPE_INVENTORY.
 */
package com.bridefen.appolomovil.inventory.domain

enum class ImmobilizationType {
    IMMOBILIZATIONTYPE_INVENTORY
}
