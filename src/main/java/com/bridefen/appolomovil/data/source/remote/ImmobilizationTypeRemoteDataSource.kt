/*
 * Provides immobilization reason types as a Single by converting the Observable from
 * PGApi.getImmobilizationTypes. A companion caches one instance and offers it as a Context
 * extension and as a JVM-renamed function taking the Context as an argument.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.source.ImmobilizationTypeDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Single

class ImmobilizationTypeRemoteDataSource(
  private val mPGApi: PGApi
) : ImmobilizationTypeDataSource {

  override fun getImmobilizationReasonTypes(): Single<List<ImmobilizationType>> {
    // Single.fromObservable succeeds only when the Observable emits exactly one list; it signals
    // an error if the stream completes empty or emits a second item.
    return mPGApi.getImmobilizationTypes().to { Single.fromObservable(it) }
  }

  companion object {
    private var INSTANCE: ImmobilizationTypeRemoteDataSource? = null

    @JvmName("immobilizationTypeRemoteDataSourceFor") fun immobilizationTypeRemoteDataSource(context: Context) = context.immobilizationTypeRemoteDataSource()

    fun Context.immobilizationTypeRemoteDataSource(): ImmobilizationTypeRemoteDataSource {
      return INSTANCE ?: ImmobilizationTypeRemoteDataSource(pgApi()).also { INSTANCE = it }
    }
  }
}
