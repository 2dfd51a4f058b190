/*
 * Declares agent lookups as RxJava Observables: a total count and a text search.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.Agent

import io.reactivex.Observable

interface AgentTypeDataSource {
    fun countAgents(): Observable<Int>
    fun searchAgents(query: String): Observable<List<Agent>>
}
