/*
 * Answers brand queries from the local data source, turning a search into a prefix match and
 * sorting the returned brands by description. One instance per process is created lazily through
 * the Context extension with a remote and a local source.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context

import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.source.local.BrandTypeLocalDataSource.Companion.brandTypeLocalDataSource
import com.bridefen.appolomovil.data.source.remote.BrandTypeRemoteDataSource.Companion.brandTypeRemoteDataSource

import io.reactivex.Observable

class BrandTypeRepository(
        private val mRemoteDataSource: BrandTypeDataSource,
        private val mLocalDataSource: BrandTypeDataSource
) : BrandTypeDataSource {
    override fun countBrands(): Observable<Int> {
        return mLocalDataSource.countBrands()
    }

    /**
     * An override cannot declare its own default, so callers still get the interface's limit of 5
     * when they leave it out.
     */
    override fun searchBrands(query: String, limit: Int): Observable<List<BrandType>> {

        // Only a trailing % is added, so "to" goes out as "to%" and matches descriptions that
        // start with it, unlike the contains-match used for agents.
        return mLocalDataSource.searchBrands(query = "$query%", limit = limit).map {
            // The limit is applied before this sort, so only the returned rows are ordered by
            // description, not the whole matching set.
            it.toMutableList().sortedBy { brand ->
                brand.description
            }
        }
    }



    companion object {
        private var instance: BrandTypeRepository? = null
        @JvmName("brandTypeRepositoryFor") fun brandTypeRepository(context: Context) = context.brandTypeRepository()

        fun Context.brandTypeRepository(): BrandTypeRepository {
            // Created on first call without locking, so both data sources come from the first
            // Context that asks.
            if (instance == null) {
                instance = BrandTypeRepository(
                        mRemoteDataSource = this.brandTypeRemoteDataSource(),
                        mLocalDataSource = this.brandTypeLocalDataSource()
                )
            }
            return instance!!
        }
    }
}
