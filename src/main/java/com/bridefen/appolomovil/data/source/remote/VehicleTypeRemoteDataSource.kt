/*
 * Fetches vehicle class types from PGApi, either all of them or filtered by inventory kind, and
 * turns each Observable result into a Single. A single shared instance is built lazily from a
 * Context through pgApi(). Later calls reuse it whatever Context they are made on.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.VehicleTypeDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi
import com.bridefen.appolomovil.inventory.domain.InventoryType

import io.reactivex.Single

/**
 * Data source for get [VehicleClassType].
 */
class VehicleTypeRemoteDataSource(
    private val mPGApi: PGApi
) : VehicleTypeDataSource {
    companion object {
        private var instance: VehicleTypeRemoteDataSource? = null

        fun Context.vehicleTypeRemoteDataSource(): VehicleTypeRemoteDataSource {
            if (instance == null) {
                instance = VehicleTypeRemoteDataSource(pgApi())
            }

            return instance!!
        }
    }

    override fun getVehicleTypes(): Single<List<VehicleClassType>> {
        // Single.fromObservable succeeds only when the stream emits exactly one list. An empty
        // stream fails with NoSuchElementException, and a second item fails with
        // IllegalArgumentException.
        return mPGApi.getVehicleClassTypes().to { Single.fromObservable(it) }
    }

    override fun getVehicleClassesByInventoryType(inventoryType: InventoryType): Single<List<VehicleClassType>> {
        // Only VEHICLE_INVENTORY sends "car". Every other InventoryType value sends "moto".
        val kind = if (inventoryType == InventoryType.VEHICLE_INVENTORY) "car" else "moto"

        return mPGApi.getVehicleClassesByInventoryType(kind)
            .to { Single.fromObservable(it) }
    }
}
