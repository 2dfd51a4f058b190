/*
 * Fetches vehicle class types from a remote source and sorts each list by description before
 * handing it on. One shared instance is built on first use through the companion factory.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context
import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.remote.VehicleTypeRemoteDataSource.Companion.vehicleTypeRemoteDataSource
import com.bridefen.appolomovil.inventory.domain.InventoryType
import io.reactivex.Single

class VehicleTypeRepository private constructor(
  private val mRemoteDataSource: VehicleTypeDataSource) : VehicleTypeDataSource {

  // Results are returned ordered by description
  override fun getVehicleTypes(): Single<List<VehicleClassType>> =
    mRemoteDataSource.getVehicleTypes().map { list -> list.sortedBy { it.description } }

  /**
   * sortedBy is stable, so classes with equal descriptions keep the order the remote source sent
   * them. A failed Single passes its error through and skips the sorting.
   */
  override fun getVehicleClassesByInventoryType(
    inventoryType: InventoryType): Single<List<VehicleClassType>> =
    mRemoteDataSource.getVehicleClassesByInventoryType(inventoryType).map { list ->
      list.sortedBy { it.description }
    }

  companion object {

    private var instance: VehicleTypeRepository? = null

    @JvmName("vehicleTypeRepositoryFor") fun vehicleTypeRepository(context: Context) = context.vehicleTypeRepository()

    /**
     * Returns the cached instance even when called with a different Context.
     */
    fun Context.vehicleTypeRepository(): VehicleTypeRepository {
      if (instance == null) {
        instance = VehicleTypeRepository(
            vehicleTypeRemoteDataSource())
      }
      return instance!!
    }
  }
}
