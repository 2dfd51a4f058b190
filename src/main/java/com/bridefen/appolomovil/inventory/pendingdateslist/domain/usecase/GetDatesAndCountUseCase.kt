/*
 * Provides, as a UseCase, the stream of pending dates with their counts for one inventory request
 * source, read from the inventory request data source given at construction.
 */
package com.bridefen.appolomovil.inventory.pendingdateslist.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.source.InventoryRequestDataSource
import com.bridefen.appolomovil.data.source.InventoryRequestRepository
import com.bridefen.appolomovil.inventory.domain.InventoryRequestSource
import com.bridefen.appolomovil.inventory.pendingdateslist.domain.DateAndCountPending
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class GetDatesAndCountUseCase(schedulerProvider: BaseSchedulerProvider,
                              private val mInventoryRequestDataSource: InventoryRequestDataSource,
                              private val mSource: InventoryRequestSource)
    : UseCase<List<DateAndCountPending>>(schedulerProvider) {

    /**
     * The base UseCase is given the scheduler provider; this method only supplies the stream,
     * passing mSource to findDatesAndCountsPending.
     */
    override fun createObservable(): Observable<List<DateAndCountPending>> {
        return mInventoryRequestDataSource.findDatesAndCountsPending(mSource)
    }

    companion object {
        @JvmName("getDatesAndCountUseCaseFor") fun getDatesAndCountUseCase(context: Context, source: InventoryRequestSource) = context.getDatesAndCountUseCase(source)

        /**
         * Builds the use case from SchedulerProvider.schedulerProvider() and the repository
         * obtained for this context.
         */
        fun Context.getDatesAndCountUseCase(source: InventoryRequestSource): GetDatesAndCountUseCase {
            return GetDatesAndCountUseCase(SchedulerProvider.schedulerProvider(),
                    InventoryRequestRepository.inventoryRequestRepository(this), source)
        }
    }
}
