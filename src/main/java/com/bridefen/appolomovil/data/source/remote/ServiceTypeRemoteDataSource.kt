/*
 * Loads the service types through PGApi and presents them as a Single holding one list. A single
 * shared instance is kept in the companion.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.source.ServiceTypeDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Single

class ServiceTypeRemoteDataSource(private val mPGApi: PGApi) : ServiceTypeDataSource {

    /**
     * fromObservable takes the one emitted list. An empty stream errors with
     * NoSuchElementException, and a second emission errors with IllegalArgumentException.
     */
    override fun getServiceTypes(): Single<List<ServiceType>> = Single.fromObservable(mPGApi.getServiceTypes())

    companion object {
        private var INSTANCE: ServiceTypeRemoteDataSource? = null

        fun Context.serviceTypeRemoteDataSource(): ServiceTypeRemoteDataSource {
            if (null == INSTANCE) {
                INSTANCE = ServiceTypeRemoteDataSource(pgApi())
            }
            return INSTANCE!!
        }
    }
}
