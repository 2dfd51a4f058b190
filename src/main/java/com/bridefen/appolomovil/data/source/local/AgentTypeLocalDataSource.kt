/*
 * Exposes agent rows from the local Room database as Rx streams, a count and a query search mapped
 * to Agent values, through one lazily created instance shared by all callers.
 */
package com.bridefen.appolomovil.data.source.local

import android.content.Context
import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.source.AgentTypeDataSource
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase
import com.bridefen.appolomovil.data.source.local.room.PGRoomDatabase.Companion.pgRoomDatabase
import io.reactivex.Observable
import io.reactivex.Single

class AgentTypeLocalDataSource(private val mPGRoomDatabase: PGRoomDatabase) :
  AgentTypeDataSource {

  /**
   * The DAO count runs right here on the calling thread; the Observable only replays that one
   * value.
   */
  override fun countAgents(): Observable<Int> {
    return Observable.just(
      mPGRoomDatabase.localAgentDao().count()
    )
  }

  override fun searchAgents(query: String): Observable<List<Agent>> {
    return mPGRoomDatabase.localAgentDao()
      .getAgentsByQueryAndLimit(query)
      .flatMap { localAgentList ->
        Single.just(localAgentList.map {
          // A null nombre makes this throw, which ends the stream with an error.
          Agent(it.id, it.nombre!!)
        })
      }.toObservable()
  }

  companion object {

    private var instance: AgentTypeLocalDataSource? = null

    fun Context.agentTypeLocalDataSource(): AgentTypeLocalDataSource {
      if (instance == null) {
        instance = AgentTypeLocalDataSource(
          pgRoomDatabase(
            this
          )
        )
      }
      return instance!!
    }
  }

}
