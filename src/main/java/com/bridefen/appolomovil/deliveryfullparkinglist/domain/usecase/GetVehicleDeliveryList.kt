/*
 * Wraps the data source's vehicle delivery list stream in a UseCase, handing the scheduler
 * provider to the base class. The companion builds an instance from a Context by pairing the app's
 * scheduler provider with the repository cast to TowRequestDataSource.
 */
package com.bridefen.appolomovil.deliveryfullparkinglist.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class GetVehicleDeliveryList(
    schedulerProvider: BaseSchedulerProvider,
    private val mTowRequestDataSource: TowRequestDataSource
) : UseCase<List<TowRequest>>(schedulerProvider) {

    companion object {

        /**
         * Both companion functions would compile to the same JVM signature taking a Context, so
         * this one gets a different JVM name.
         */
        @JvmName("getVehicleDeliveryListFor") fun getVehicleDeliveryList(context: Context) = context.getVehicleDeliveryList()

        fun Context.getVehicleDeliveryList() = GetVehicleDeliveryList(
            SchedulerProvider.schedulerProvider(),
            TowRequestRepository.towRequestRepository(this) as TowRequestDataSource
        )
    }

    /**
     * Returns the data source's observable unchanged, with no filtering or mapping.
     */
    override fun createObservable(): Observable<List<TowRequest>> {
        return mTowRequestDataSource.getVehicleDeliveryList()
    }
}
