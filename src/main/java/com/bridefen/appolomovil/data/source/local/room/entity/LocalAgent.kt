package com.bridefen.appolomovil.data.source.local.room.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Entidad persistida en la tabla "interno" de Room.
 */
@Entity(tableName = "interno")
data class LocalAgent(
    @PrimaryKey
    @ColumnInfo(name = "id")
    var id: Int = (Math.random() * Int.MAX_VALUE).toInt(),
    @ColumnInfo(name = "nombre")
    var nombre: String? = null
)
