/*
 * Implements InventoryPartDataSource on the local side, offering two Observable lookups, one for
 * moto parts and one for vehicle parts.
 */
package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.InventoryPart
import com.bridefen.appolomovil.data.source.InventoryPartDataSource
import io.reactivex.Observable

class InventoryPartLocalDataSource: InventoryPartDataSource {
  override fun getInventoryMotoParts(): Observable<List<InventoryPart>> {
    TODO("not implemented")
  }

  override fun getInventoryVehicleParts(): Observable<List<InventoryPart>> {
    TODO("not implemented")
  }
}
