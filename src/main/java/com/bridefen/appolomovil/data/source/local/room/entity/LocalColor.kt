/*
 * Color row with a description. Default ids come from Math.random() times Int.MAX_VALUE,
 * truncated, so 0.5 gives 1073741823.
 */
package com.bridefen.appolomovil.data.source.local.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "color"
)
data class LocalColor(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int = (Math.random() * Int.MAX_VALUE).toInt(),
    @ColumnInfo(name = "description")
    var description: String? = null
)
