/*
 * Reads and writes the interno table through Room. The search emits its rows as Agent objects,
 * while inserts, updates and deletes take LocalAgent rows.
 */
package com.bridefen.appolomovil.data.source.local.room.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.source.local.room.entity.LocalAgent

import io.reactivex.Single

@Dao
interface LocalAgentDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAgents(agents: List<LocalAgent>)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateAgents(agents: List<LocalAgent>): Int

    /**
     * Matches nombre anywhere in the text, so an empty query returns every row with a non-null
     * nombre, ordered by id.
     */
    @Query("SELECT * FROM interno WHERE nombre LIKE '%' || :query || '%' ORDER BY id ASC")
    fun getAgentsByQueryAndLimit(query: String): Single<List<Agent>>

    @Query("SELECT COUNT(*) FROM interno")
    fun count(): Int

    @Delete
    fun remove(localAgent: LocalAgent)

    @Query("DELETE FROM interno")
    fun deleteAll()

}
