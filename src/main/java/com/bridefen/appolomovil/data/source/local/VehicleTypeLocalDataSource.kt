package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.data.source.VehicleTypeDataSource
import com.bridefen.appolomovil.inventory.domain.InventoryType

import io.reactivex.Single

/**
 * Data source implementation for vehicle type service.
 */
class VehicleTypeLocalDataSource : VehicleTypeDataSource {

    

    override fun getVehicleTypes(): io.reactivex.Single<List<VehicleClassType>> {
        TODO("not implemented")
    }

    /**
     * The InventoryType filter is never applied here, because the body throws before reading it.
     */
    override fun getVehicleClassesByInventoryType(inventoryType: InventoryType): Single<List<VehicleClassType>> {
        TODO("not implemented")
    }
}
