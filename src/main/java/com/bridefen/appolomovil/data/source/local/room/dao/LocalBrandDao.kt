/*
 * Gives Room access to the brand table: bulk insert and update, a limited text search, a count and
 * deletes.
 */
package com.bridefen.appolomovil.data.source.local.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.bridefen.appolomovil.data.source.local.room.entity.LocalBrand

import io.reactivex.Single

@Dao
interface LocalBrandDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertBrands(brands: List<LocalBrand>)

    /**
     * Returns how many stored rows were found by id and changed.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateBrands(brands: List<LocalBrand>): Int

    /**
     * Example: query "ro" with limit 5 returns up to five brands whose description contains "ro",
     * in alphabetical order; NULL descriptions never match.
     */
    @Query("SELECT * FROM brand WHERE description LIKE '%' || :query || '%' ORDER BY description ASC LIMIT :limit")
    fun getBrandsByQueryAndLimit(query: String, limit: Int): Single<List<LocalBrand>>

    @Query("SELECT COUNT(*) FROM brand")
    fun count(): Int

    @Delete
    fun remove(localBrand: LocalBrand)

    @Query("DELETE FROM brand")
    fun deleteAll()

}
