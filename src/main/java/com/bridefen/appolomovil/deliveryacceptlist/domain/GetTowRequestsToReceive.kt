/*
 * Loads the tow requests that the current user's own parking has not yet delivered, as a use case
 * run on the scheduler provider it is given; the companion builds one from a Context with the
 * default scheduler and repositories.
 */
package com.bridefen.appolomovil.deliveryacceptlist.domain

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.ParkingRepository
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.ParkingDataSource
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import io.reactivex.Observable

class GetTowRequestsToReceive(
    schedulerProvider: BaseSchedulerProvider,
    private val mParkingRepository: ParkingDataSource,
    private val mTowRequestDataSource: TowRequestDataSource
) : UseCase<List<TowRequest>>(schedulerProvider) {

    override fun createObservable(): Observable<List<TowRequest>> {
        // Each parking emitted by getMyParking is replaced by the stream of undelivered requests
        // for its id, and flatMap merges the lists from every such inner stream into the output.
        return mParkingRepository.getMyParking().flatMap {
            mTowRequestDataSource.getTowRequestsNotDeliveredYetByParking(it.id)
        }
    }

    companion object {

        /**
         * The extension below compiles to the same JVM signature, with the Context as its first
         * argument, so JvmName gives this function a different JVM name to avoid the clash.
         */
        @JvmName("getTowRequestsToReceiveFor") fun getTowRequestsToReceive(context: Context) = context.getTowRequestsToReceive()

        fun Context.getTowRequestsToReceive() = GetTowRequestsToReceive(
            SchedulerProvider.schedulerProvider(),
            ParkingRepository.parkingRepository(this),
            TowRequestRepository.towRequestRepository(this))
    }
}
