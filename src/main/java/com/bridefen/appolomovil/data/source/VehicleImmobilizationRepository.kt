/*
 * Passes each immobilization lookup and position save straight to a remote data source, adding no
 * caching or mapping of its own. The companion factory keeps one shared instance, created on first
 * use with the remote source.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleImmobilization
import com.bridefen.appolomovil.data.source.remote.VehicleImmobilizationRemoteDataSource.Companion.vehicleImmobilizationRemoteDataSource
import io.reactivex.Observable

/**
 * Unlike the other repositories here, this constructor is public. Code can therefore also build a
 * separate instance around any VehicleImmobilizationDataSource, bypassing the shared one.
 */
class VehicleImmobilizationRepository(
  private val mRemoteDataSource: VehicleImmobilizationDataSource) : VehicleImmobilizationDataSource {

  override fun getVehicleImmobilizationByPlateToPosition(
    immobilizationPlate: String): Observable<TowRequest> =
    mRemoteDataSource.getVehicleImmobilizationByPlateToPosition(immobilizationPlate)

  override fun getVehicleImmobilizationByPlateToSearch(
    immobilizationPlate: String): Observable<TowRequest> =
    mRemoteDataSource.getVehicleImmobilizationByPlateToSearch(immobilizationPlate)

  override fun saveVehicleImmobilizationPosition(vehicleImmobilizationId: Int, latitude: Double,
      longitude: Double): Observable<VehicleImmobilization> =
    mRemoteDataSource.saveVehicleImmobilizationPosition(
      vehicleImmobilizationId, latitude, longitude)

  companion object {

    private var instance: VehicleImmobilizationRepository? = null

    // The rename avoids a JVM signature clash with the Context extension below, which also
    // compiles to a method taking one Context.
    @JvmName("vehicleImmobilizationRepositoryFor") fun vehicleImmobilizationRepository(context: Context) = context.vehicleImmobilizationRepository()

    // Later calls ignore the Context given and return the first instance.
    fun Context.vehicleImmobilizationRepository(): VehicleImmobilizationRepository {
      if (instance == null) {
        instance = VehicleImmobilizationRepository(
            vehicleImmobilizationRemoteDataSource())
      }
      return instance!!
    }
  }
}
