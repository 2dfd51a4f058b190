/*
 * Inventory row keyed by a random default id, with a synchronized flag that Room stores as 0 or 1
 * and that defaults to true.
 */
package com.bridefen.appolomovil.data.source.local.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class LocalInventory(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "id")
    val id: Int = (Math.random() * Integer.MAX_VALUE).toInt(),
    @ColumnInfo(name = "synchronized")
    var synchronized: Boolean = true
)
