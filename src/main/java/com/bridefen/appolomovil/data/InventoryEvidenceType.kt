/*
 * Kinds of media an inventory evidence record can hold.
 */
package com.bridefen.appolomovil.data

enum class InventoryEvidenceType {
    PHOTO,
    VIDEO
}
