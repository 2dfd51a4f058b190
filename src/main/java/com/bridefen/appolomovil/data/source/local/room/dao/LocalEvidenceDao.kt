/*
 * Stores evidence rows and finds them either by sync state or by inventory id, with each lookup
 * returned as a Single that runs when subscribed.
 */
package com.bridefen.appolomovil.data.source.local.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bridefen.appolomovil.data.source.local.room.entity.LocalEvidence

import io.reactivex.Single

@Dao
interface LocalEvidenceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertEvidences(evidences: List<LocalEvidence>)

    @Delete
    fun remove(localEvidence: LocalEvidence)

    /**
     * Room binds the Boolean as 1 or 0, so false selects the rows still marked as not synced.
     */
    @Query("SELECT * FROM evidence WHERE synced = :synced")
    fun getEvidencesByInventorySynced(synced: Boolean): Single<List<LocalEvidence>>

    @Query("SELECT * FROM evidence WHERE inventory_id = :inventoryId")
    fun getEvidencesByInventoryRemoteId(inventoryId: Int): Single<List<LocalEvidence>>

}
