/*
 * Forwards operation calls straight to the remote source, returning its Observables unchanged.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context
import com.bridefen.appolomovil.data.Operation
import com.bridefen.appolomovil.data.source.remote.OperationRemoteDataSource
import io.reactivex.Observable

class OperationRepository(
    private val mRemoteDataSource: OperationDataSource
) : OperationDataSource {

    companion object {
        @JvmName("operationRepositoryFor") fun operationRepository(context: Context) = context.operationRepository()

        /**
         * Unlike the other repositories in this package, no instance is cached here. Each call
         * builds a new repository around a remote source obtained with this Context.
         */
        fun Context.operationRepository(): OperationRepository {
            return OperationRepository(OperationRemoteDataSource.operationRemoteDataSource(this))
        }
    }

    override fun getActiveOperationsFromMyTow(): Observable<List<Operation>> =
        mRemoteDataSource.getActiveOperationsFromMyTow()

    override fun finishOperation(operationId: Int): Observable<Operation> =
        mRemoteDataSource.finishOperation(operationId)
}
