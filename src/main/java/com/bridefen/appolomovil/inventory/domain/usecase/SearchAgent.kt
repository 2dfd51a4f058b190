/*
 * Turns a TypeQuery request value into an observable list of agents with display-ready names. A
 * null or empty query short-circuits to one empty list without touching AgentTypeRepository;
 * otherwise the repository's results are mapped.
 */
package com.bridefen.appolomovil.inventory.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.Agent
import com.bridefen.appolomovil.data.source.AgentTypeRepository
import com.bridefen.appolomovil.inventory.domain.TypeQuery
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import io.reactivex.Observable

/**
 * SearchAgent UseCase
 */
class SearchAgent(schedulerProvider: BaseSchedulerProvider,
              private val mAgentTypeRepository: AgentTypeRepository): UseCase<List<Agent>>(schedulerProvider) {

    override fun createObservable(): Observable<List<Agent>> {
        // The nullable cast accepts null but throws ClassCastException if the request value holds
        // any other type.
        val agentQuery: TypeQuery? = mRequestValue as TypeQuery?
        return when {
            agentQuery == null -> Observable.just(emptyList())
            agentQuery.query.isEmpty() -> Observable.just(emptyList())
            else -> {
                // Only the query text is sent; TypeQuery.limit is not used here.
                return mAgentTypeRepository.searchAgents(agentQuery.query).map {
                    it.map {
                        // The whole name is lowercased, then its first letter is uppercased, so
                        // "JUAN PEREZ" becomes "Juan perez".
                        val nombre = it.nombre.toLowerCase().capitalize()
                        Agent(it.id, nombre)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Java callers see this as searchAgentFor(context).
         */
        @JvmName("searchAgentFor") fun searchAgent(context: Context) = context.searchAgent()

        fun Context.searchAgent() : SearchAgent {
            return SearchAgent(SchedulerProvider.schedulerProvider(), AgentTypeRepository.agentTypeRepository(this))
        }
    }
}
