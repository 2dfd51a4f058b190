/*
 * Fetches the full list of cancellation types from PGApi and emits whatever the API call produces;
 * the companion caches a single instance so repeated lookups reuse one PGApi client.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.CancellationType
import com.bridefen.appolomovil.data.source.CancellationTypeDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Observable

class CancellationTypeRemoteDataSource(
  private val mPGApi: PGApi) : CancellationTypeDataSource {

  override fun getCancellationTypes(): Observable<List<CancellationType>> {
    // No query or limit is sent, so every call asks for the whole set of cancellation types.
    return mPGApi.getCancellationtypes()
  }

  companion object {

    private var INSTANCE: CancellationTypeRemoteDataSource? = null

    fun Context.cancellationTypeRemoteDataSource(): CancellationTypeRemoteDataSource {
      return INSTANCE ?: CancellationTypeRemoteDataSource(pgApi()).also { INSTANCE = it }
    }
  }
}
