/*
 * Builds one empty status entry for every inventory part of either the vehicle or the motorcycle
 * catalogue. The inventory type is taken from the constructor or, if that is null, from an
 * ItemStatusRequestValue set as request value. The type selects which data source query runs.
 * Every part's description has its underscores turned into spaces. Each part is then wrapped in a
 * fresh InventoryItemStatus, placed in the slot matching the type. All entries are emitted as a
 * single list once the source completes.
 */
package com.bridefen.appolomovil.inventory.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.InventoryItemStatus
import com.bridefen.appolomovil.data.InventoryPart
import com.bridefen.appolomovil.data.source.InventoryPartDataSource
import com.bridefen.appolomovil.data.source.InventoryPartRepository
import com.bridefen.appolomovil.inventory.domain.InventoryType
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import io.reactivex.Observable

/**
 * Get a list of inventory items statuses with empty status
 *
 * @param schedulerProvider Scheduler provider
 * @param mInventoryPartDataSource Parts data source
 */
class GetInventoryItemsStatusesEmpty(
    schedulerProvider: BaseSchedulerProvider,
    mInventoryPartDataSource: InventoryPartDataSource,
    private var mInventoryType: InventoryType? = null
) : UseCase<List<InventoryItemStatus>>(schedulerProvider) {

    val mInventoryPartDataSource: InventoryPartDataSource = mInventoryPartDataSource

    override fun createObservable(): Observable<List<InventoryItemStatus>> {
        // The resolved type is stored back into mInventoryType. Later calls therefore reuse it and
        // ignore any new request value.
        if (mInventoryType == null) {
            val requestValue = mRequestValue as ItemStatusRequestValue
            mInventoryType = requestValue.inventoryType
        }
        // The !! cannot fail here, because the branch above fills the property from a non-null
        // data class field.
        val getInventoryObservable = when (mInventoryType!!) {
            InventoryType.MOTORCYCLE_INVENTORY -> mInventoryPartDataSource.getInventoryMotoParts()
            InventoryType.VEHICLE_INVENTORY -> mInventoryPartDataSource.getInventoryVehicleParts()
        }
        // The first pass flattens the parts, rewrites each description and regathers them. toList
        // waits for the source to complete, so nothing moves on before the whole catalogue has
        // been read.
        return getInventoryObservable
            .flatMapIterable { inventoryParts -> inventoryParts }
            .map { inventoryPart: InventoryPart ->
                    inventoryPart.description =
                        beautifyDescription(inventoryPart.description)
                    inventoryPart
                }.toList().toObservable()
            .flatMapIterable { inventoryParts -> inventoryParts }
            .map { inventoryPart: InventoryPart ->
                val inventoryItemStatus = InventoryItemStatus(null, null, null, 0)
                when (mInventoryType) {
                    InventoryType.VEHICLE_INVENTORY ->
                        inventoryItemStatus.inventoryVehiclePart = inventoryPart
                    InventoryType.MOTORCYCLE_INVENTORY ->
                        inventoryItemStatus.inventoryMotoPart = inventoryPart
                    else -> { }
                }
                inventoryItemStatus
            }
            .toList().toObservable()
    }

    /**
     * Replaces every underscore, e.g. "FRONT_BUMPER" becomes "FRONT BUMPER".
     */
    private fun beautifyDescription(description: String): String {
        return description.replace("_", " ")
    }

    /**
     * Inventory type for specific items statuses viewpager
     */
    data class ItemStatusRequestValue(val inventoryType: InventoryType): RequestValue

    companion object {

        /**
         * Passing null leaves the type to be read from the request value when the observable is
         * created.
         */
        fun Context.getInventoryItemStatusesEmpty(inventoryType: InventoryType? = null)
                = GetInventoryItemsStatusesEmpty(
            SchedulerProvider.schedulerProvider(),
            InventoryPartRepository.inventoryPartRepository(this),
            inventoryType
        )
    }
}
