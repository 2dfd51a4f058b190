/*
 * Holds one cached repository built from the first Context passed in. It forwards both part lists
 * from the remote source without reordering or filtering them.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context
import com.bridefen.appolomovil.data.InventoryPart
import com.bridefen.appolomovil.data.source.remote.InventoryPartRemoteDataSource
import io.reactivex.Observable

class InventoryPartRepository(
        private val mRemoteDataSource: InventoryPartDataSource
) : InventoryPartDataSource {

    companion object {
        private var instance: InventoryPartRepository? = null

        /**
         * JvmName lets Java call inventoryPartRepositoryFor(context) and avoids a JVM signature
         * clash with the Context extension of the same name.
         */
        @JvmName("inventoryPartRepositoryFor") fun inventoryPartRepository(context: Context) = context.inventoryPartRepository()

        fun Context.inventoryPartRepository(): InventoryPartRepository {
            if (instance == null) {
                instance = InventoryPartRepository(
                        InventoryPartRemoteDataSource.inventoryPartRemoteDataSource(this))
            }

            return instance!!
        }
    }

    override fun getInventoryMotoParts(): Observable<List<InventoryPart>> = mRemoteDataSource.getInventoryMotoParts()

    override fun getInventoryVehicleParts(): Observable<List<InventoryPart>> = mRemoteDataSource.getInventoryVehicleParts()
}
