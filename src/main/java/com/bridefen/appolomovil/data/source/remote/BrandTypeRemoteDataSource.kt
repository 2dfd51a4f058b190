/*
 * Serves brand type lookups by forwarding the query text and result limit to
 * PGApi.searchBrandTypes and returning its Observable as is; the companion hands out one shared
 * instance created on first request.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.source.BrandTypeDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Observable

class BrandTypeRemoteDataSource(
  private val mPGApi: PGApi
) : BrandTypeDataSource {

  override fun countBrands(): Observable<Int> {
    TODO("not implemented")
  }

  override fun searchBrands(query: String, limit: Int): Observable<List<BrandType>> {
    return mPGApi.searchBrandTypes(query, limit)
  }

  companion object {
    private var INSTANCE: BrandTypeRemoteDataSource? = null
    
    fun Context.brandTypeRemoteDataSource(): BrandTypeRemoteDataSource {
      // INSTANCE is set only after construction, so only the first call runs pgApi(); the receiver
      // Context of later calls goes unused.
      return INSTANCE ?: BrandTypeRemoteDataSource(pgApi()).also { INSTANCE = it }
    }
  }
}
