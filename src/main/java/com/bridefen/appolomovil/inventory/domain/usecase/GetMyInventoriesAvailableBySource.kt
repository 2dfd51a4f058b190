/*
 * Picks which open inventory request query to run for a fixed source, plate filter, operation flag
 * and date. When the request value is a FilterRequestList with withParking set, the list query
 * that also takes the date is used. In every other case the request value is cleared and the plain
 * query without a date runs. The data source's observable is returned unchanged.
 */
package com.bridefen.appolomovil.inventory.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.InventoryRequest
import com.bridefen.appolomovil.data.source.InventoryRequestDataSource
import com.bridefen.appolomovil.data.source.InventoryRequestRepository
import com.bridefen.appolomovil.inventory.checkinpendinglist.domain.FilterRequestList
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import io.reactivex.Observable

/**
 * Get inventory requests by source
 *
 * @param mSource Source of request
 * @param mImmobilizationPlate Filter by vehicle plate
 * @param mInOperation If vehicle to be filtered should be in operation
 */
class GetMyInventoriesAvailableBySource(
    schedulerProvider: BaseSchedulerProvider,
    inventoryRequestDataSource: InventoryRequestDataSource,
    private val mSource: InventoryRequestSource,
    private val mImmobilizationPlate: String? = null,
    private val mInOperation: Boolean? = null,
    private val date : String? = null
) : UseCase<List<InventoryRequest>>(schedulerProvider) {

    private val mInventoryRequestDataSource = inventoryRequestDataSource

    override fun createObservable(): Observable<List<InventoryRequest>> {
        // An explicit cast follows the is-check because mRequestValue is a mutable property, which
        // Kotlin will not smart cast.
        return if (mRequestValue is FilterRequestList) {
            val filterR = mRequestValue as FilterRequestList
            if (filterR.withParking ) {
                mInventoryRequestDataSource.getMyOpenInventoryRequestsList(mSource, mImmobilizationPlate, mInOperation, date)
            } else {
                // Clearing the value sends the next call to the plain query unless a new filter is
                // set first. With withParking the filter is kept, so repeated calls keep using the
                // list query.
                mRequestValue = null
                mInventoryRequestDataSource.getMyOpenInventoryRequests(mSource, mImmobilizationPlate, mInOperation)
            }
        } else {
            mRequestValue = null
            mInventoryRequestDataSource.getMyOpenInventoryRequests(mSource, mImmobilizationPlate, mInOperation)
        }
    }

    companion object {
        /**
         * Both functions would compile to the same JVM name and parameters. The JvmName gives this
         * plain-Context version a distinct name so the two can coexist.
         */
        @JvmName("getMyInventoriesAvailableBySourceFor") fun getMyInventoriesAvailableBySource(context: Context, source: InventoryRequestSource, vehiclePlate: String? = null, inOperation: Boolean? = null, date: String? = null) = context.getMyInventoriesAvailableBySource(source, vehiclePlate, inOperation, date)

        /**
         * The date is passed on, but only the withParking query receives it.
         */
        fun Context.getMyInventoriesAvailableBySource(
            source: InventoryRequestSource,
            vehiclePlate: String? = null,
            inOperation: Boolean? = null,
            date: String? = null
        ) = GetMyInventoriesAvailableBySource(
            SchedulerProvider.schedulerProvider(),
            InventoryRequestRepository.inventoryRequestRepository(this),
            source, vehiclePlate, inOperation, date
        )
    }
}
