/*
 * Gives Room access to the color table with the same operations the brand DAO offers.
 */
package com.bridefen.appolomovil.data.source.local.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.bridefen.appolomovil.data.source.local.room.entity.LocalColor

import io.reactivex.Single

@Dao
interface LocalColorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertColors(brands: List<LocalColor>)

    /**
     * Only rows whose id is already stored are changed, and the returned count leaves out the
     * rest.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateColors(brands: List<LocalColor>): Int

    /**
     * An empty query matches every non-null description, so it returns the first limit colors in
     * alphabetical order.
     */
    @Query("SELECT * FROM color WHERE description LIKE '%' || :query || '%' ORDER BY description ASC LIMIT :limit")
    fun getColorsByQueryAndLimit(query: String, limit: Int): Single<List<LocalColor>>

    @Query("SELECT COUNT(*) FROM color")
    fun count(): Int

    @Delete
    fun remove(localColor: LocalColor)

    @Query("DELETE FROM color")
    fun deleteAll()

}
