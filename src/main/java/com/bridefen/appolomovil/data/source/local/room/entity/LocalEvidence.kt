/*
 * Evidence row whose columns match the table MIGRATION_2_3 builds; type is stored through
 * Converters as 1 or 2, and synced defaults to true.
 */
package com.bridefen.appolomovil.data.source.local.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.bridefen.appolomovil.data.InventoryEvidenceType

@Entity(
    tableName = "evidence"
)
/**
 * A new evidence without explicit values counts as a synced PHOTO; set synced = false so it
 * appears in the unsynced query.
 */
data class LocalEvidence(

    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int = (Math.random() * Int.MAX_VALUE).toInt(),
    @ColumnInfo(name = "path")
    var path: String? = null,
    @ColumnInfo(name = "inventory_id")
    var inventoryId: Int? = null,
    @ColumnInfo(name = "synced")
    var synced: Boolean = true,
    @ColumnInfo(name = "local_file_path")
    var localFilePath: String? = null,
    @ColumnInfo(name = "origen")
    var origen: String? = null,
    @ColumnInfo(name = "type")
    var type: InventoryEvidenceType = InventoryEvidenceType.PHOTO
)
