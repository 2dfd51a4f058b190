/*
 * Serves agent searches by passing the query string unchanged to PGApi.searchAgent and returning
 * the resulting Observable, with no local filtering or caching of results.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.source.AgentTypeDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Observable

class AgentTypeRemoteDataSource(
  private val mPGApi: PGApi
) : AgentTypeDataSource {

  override fun countAgents(): Observable<Int> {
    TODO("not implemented")
  }


  override fun searchAgents(query: String): Observable<List<Agent>> {
    return mPGApi.searchAgent(query)
  }

  companion object {
    private var INSTANCE: AgentTypeRemoteDataSource? = null
    
    fun Context.agentTypeRemoteDataSource(): AgentTypeRemoteDataSource {
      // The first call builds the PGApi through pgApi() and stores the instance; later calls
      // return that same instance whatever Context they are called on.
      return INSTANCE ?: AgentTypeRemoteDataSource(pgApi()).also { INSTANCE = it }
    }
  }
}
