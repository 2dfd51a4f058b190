/*
 * Serves subpoenas from the remote source in an added order. The repository is one lazily created
 * instance shared through a static field, built from a Context.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context

import com.bridefen.appolomovil.data.Subpoena
import com.bridefen.appolomovil.data.source.remote.SubpoenaRemoteDataSource.Companion.subpoenaRemoteDataSource

import io.reactivex.Single

class SubpoenaRepository(private val mRemoteDataSource: SubpoenaDataSource) :
    SubpoenaDataSource {

    companion object {
        private var INSTANCE: SubpoenaRepository? = null

        @JvmName("subpoenaRepositoryFor") fun subpoenaRepository(context: Context) = context.subpoenaRepository()

        fun Context.subpoenaRepository(): SubpoenaRepository {
            return INSTANCE ?: SubpoenaRepository(subpoenaRemoteDataSource()).apply {
                INSTANCE = this
            }
        }
    }

    /**
     * Order is ascending in the natural order of codigo's type. Ties keep the remote order because
     * sortedBy is stable, and a remote error passes through untouched.
     */
    override fun getSubpoena(): Single<List<Subpoena>> {
        // Subpoenas from the remote data source, sorted by code
        return mRemoteDataSource.getSubpoena()
            .map { it.toMutableList().sortedBy { it.codigo } }
    }

}
