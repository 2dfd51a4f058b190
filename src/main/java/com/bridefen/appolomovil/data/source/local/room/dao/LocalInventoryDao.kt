/*
 * Inserts or deletes one LocalInventory row; an insert replaces any row with the same id, and a
 * delete matches the row by id.
 */
package com.bridefen.appolomovil.data.source.local.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy

import com.bridefen.appolomovil.data.source.local.room.entity.LocalInventory

@Dao
interface LocalInventoryDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertInventory(inventory: LocalInventory)

    @Delete
    fun deleteInventory(inventory: LocalInventory)

}
