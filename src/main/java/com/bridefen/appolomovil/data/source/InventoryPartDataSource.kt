/*
 * Declares two reads of inventory parts, getInventoryMotoParts and vehicle parts, each emitted
 * through an Observable.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.InventoryPart
import io.reactivex.Observable

interface InventoryPartDataSource {

    fun getInventoryMotoParts(): Observable<List<InventoryPart>>
    fun getInventoryVehicleParts(): Observable<List<InventoryPart>>

}
