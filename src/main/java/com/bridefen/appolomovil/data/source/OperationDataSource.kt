/*
 * Declares getActiveOperationsFromMyTow and finishing an operation by its id, both as Observables.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.Operation
import io.reactivex.Observable

interface OperationDataSource {

    fun getActiveOperationsFromMyTow(): Observable<List<Operation>>

    fun finishOperation(operationId: Int): Observable<Operation>

}
