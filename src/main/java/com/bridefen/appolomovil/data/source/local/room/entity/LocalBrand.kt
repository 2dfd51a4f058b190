/*
 * Brand row keyed by id; a new object without an id gets a random one from 0 to Int.MAX_VALUE - 1.
 */
package com.bridefen.appolomovil.data.source.local.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(
    tableName = "brand"
)
data class LocalBrand(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int = (Math.random() * Int.MAX_VALUE).toInt(),
    @ColumnInfo(name = "description")
    var description: String? = null
)
