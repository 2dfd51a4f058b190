/*
 * Exposes the tow operation endpoints of PGApi as an OperationDataSource, returning the API
 * observables with no mapping or error translation. Unlike the inventory source, its companion
 * keeps no instance: each request builds a new OperationRemoteDataSource and calls pgApi() again.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.Operation
import com.bridefen.appolomovil.data.source.OperationDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Observable

class OperationRemoteDataSource(private val mPGApi: PGApi) : OperationDataSource {

    companion object {

        @JvmName("operationRemoteDataSourceFor") fun operationRemoteDataSource(context: Context) = context.operationRemoteDataSource()

        fun Context.operationRemoteDataSource() = OperationRemoteDataSource(pgApi())

    }

    override fun getActiveOperationsFromMyTow(): Observable<List<Operation>> {
        return mPGApi.getMyTowOperations()
    }

    override fun finishOperation(operationId: Int): Observable<Operation> {
        return mPGApi.finishTowOperation(operationId)
    }

}
