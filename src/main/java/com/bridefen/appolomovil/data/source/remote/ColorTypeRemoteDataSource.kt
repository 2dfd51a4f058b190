/*
 * Serves color searches by passing the query text and limit to PGApi.searchColors and returning
 * its Observable unchanged. The companion builds one instance lazily and exposes it both as a
 * Context extension and as a plain function.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.source.ColorTypeDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Observable

class ColorTypeRemoteDataSource(
    private val mPGApi: PGApi
) : ColorTypeDataSource {

  override fun countColors(): Observable<Int> {
    TODO("not implemented")
  }

  override fun searchColors(query: String, limit: Int): Observable<List<ColorType>> {
    return mPGApi.searchColors(query, limit)
  }

  companion object {
    private var INSTANCE: ColorTypeRemoteDataSource? = null
    
    @JvmName("colorTypeRemoteDataSourceFor") fun colorTypeRemoteDataSource(context: Context) = context.colorTypeRemoteDataSource()

    fun Context.colorTypeRemoteDataSource(): ColorTypeRemoteDataSource {
      return INSTANCE ?: ColorTypeRemoteDataSource(pgApi()).also { INSTANCE = it }
    }
  }
}
