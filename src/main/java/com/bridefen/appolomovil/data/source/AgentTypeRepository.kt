/*
 * Answers agent queries from the local data source and turns a search into a contains-match sorted
 * by name. One instance per process is created lazily through the Context extension, which builds
 * both the remote and the local source.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context

import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.source.local.AgentTypeLocalDataSource.Companion.agentTypeLocalDataSource
import com.bridefen.appolomovil.data.source.remote.AgentTypeRemoteDataSource.Companion.agentTypeRemoteDataSource

import io.reactivex.Observable

class AgentTypeRepository(
        private val mRemoteDataSource: AgentTypeDataSource,
        private val mLocalDataSource: AgentTypeDataSource
) : AgentTypeDataSource {

    override fun countAgents(): Observable<Int> {
        return mLocalDataSource.countAgents()
    }

    override fun searchAgents(query: String): Observable<List<Agent>> {
        // The query is wrapped in % on both ends, so "ana" goes to the local source as "%ana%" and
        // matches it anywhere in the text.
        return mLocalDataSource.searchAgents("%$query%").map {
            // Sorting happens after the local source returns, so the order does not depend on how
            // that source orders rows.
            it.toMutableList().sortedBy { agent -> agent.nombre }
        }
    }

    companion object {
        private var instance: AgentTypeRepository? = null
        @JvmName("agentTypeRepositoryFor") fun agentTypeRepository(context: Context) = context.agentTypeRepository()

        fun Context.agentTypeRepository(): AgentTypeRepository {
            // Lazy creation with no locking; the first Context to call fixes both data sources.
            if (instance == null) {
                instance = AgentTypeRepository(
                        mRemoteDataSource = this.agentTypeRemoteDataSource(),
                        mLocalDataSource = this.agentTypeLocalDataSource()
                )
            }
            return instance!!
        }
    }
}
