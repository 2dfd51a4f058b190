/*
 * Declares fetching all vehicle class types, or only those for one inventory type, each as a
 * Single list.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.VehicleClassType
import com.bridefen.appolomovil.inventory.domain.InventoryType
import io.reactivex.Single

interface VehicleTypeDataSource {

  fun getVehicleTypes(): Single<List<VehicleClassType>>

  fun getVehicleClassesByInventoryType(
    inventoryType: InventoryType): Single<List<VehicleClassType>>
}
