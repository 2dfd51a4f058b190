/*
 * Exposes two part lists, moto parts and vehicle parts, each taken directly from its own PGApi
 * endpoint and returned as that endpoint's Observable. The companion creates the instance once and
 * serves it through a Context extension or a JVM-renamed plain function.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.InventoryPart
import com.bridefen.appolomovil.data.source.InventoryPartDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Observable

class InventoryPartRemoteDataSource(
  private val mPGApi: PGApi
) : InventoryPartDataSource {
  override fun getInventoryMotoParts(): Observable<List<InventoryPart>> {
    return mPGApi.getInventoryMotoParts()
  }

  override fun getInventoryVehicleParts(): Observable<List<InventoryPart>> {
    return mPGApi.getInventoryVehicleParts()
  }

  companion object {
    private var INSTANCE: InventoryPartRemoteDataSource? = null
    
    @JvmName("inventoryPartRemoteDataSourceFor") fun inventoryPartRemoteDataSource(context: Context) = context.inventoryPartRemoteDataSource()

    fun Context.inventoryPartRemoteDataSource(): InventoryPartRemoteDataSource {
      // Only the first call constructs the source and its PGApi; every later call returns the
      // stored instance.
      return INSTANCE ?: InventoryPartRemoteDataSource(pgApi()).also { INSTANCE = it }
    }
  }
}
