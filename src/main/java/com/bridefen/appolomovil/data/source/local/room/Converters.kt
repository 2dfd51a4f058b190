/*
 * Maps each evidence type to the integer 1 or 2 that Room stores in the evidence `type` column,
 * and maps stored integers back when reading.
 */
package com.bridefen.appolomovil.data.source.local.room

import androidx.room.TypeConverter

import com.bridefen.appolomovil.data.InventoryEvidenceType

class Converters {
    @TypeConverter
    fun evidenceTypeToInt(evidenceType: InventoryEvidenceType): Int = when (evidenceType) {
        InventoryEvidenceType.PHOTO -> 1
        InventoryEvidenceType.VIDEO -> 2
    }

    /**
     * Any stored value other than 1, such as 0 or 3, reads back as VIDEO.
     */
    @TypeConverter
    fun intToEvidenceType(value: Int): InventoryEvidenceType =
        if (value == 1) InventoryEvidenceType.PHOTO
        else InventoryEvidenceType.VIDEO
}
