/*
 * Serves service types from the remote source and adds an ordering on top. The repository is one
 * lazily created instance shared through a static field, built from a Context.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context

import com.bridefen.appolomovil.data.ServiceType
import com.bridefen.appolomovil.data.source.remote.ServiceTypeRemoteDataSource
import com.bridefen.appolomovil.data.source.remote.ServiceTypeRemoteDataSource.Companion.serviceTypeRemoteDataSource

import io.reactivex.Single

class ServiceTypeRepository(private val mRemoteDataSource: ServiceTypeRemoteDataSource) :
    ServiceTypeDataSource {

    companion object {
        private var INSTANCE: ServiceTypeRepository? = null

        @JvmName("serviceTypeRepositoryFor") fun serviceTypeRepository(context: Context) = context.serviceTypeRepository()

        fun Context.serviceTypeRepository(): ServiceTypeRepository {
            return INSTANCE ?: ServiceTypeRepository(serviceTypeRemoteDataSource()).apply {
                INSTANCE = this
            }
        }
    }

    /**
     * sortedBy is stable, so entries with equal descriptions keep the remote order, and an empty
     * list maps to an empty list. An error from the remote Single skips map and reaches the
     * subscriber as it is.
     */
    override fun getServiceTypes(): Single<List<ServiceType>> {
        // Service types from the remote data source, sorted by description
        return mRemoteDataSource.getServiceTypes()
            .map { it.toMutableList().sortedBy { it.description } }
    }

}
