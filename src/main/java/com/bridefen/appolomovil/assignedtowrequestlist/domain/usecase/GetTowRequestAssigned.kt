/*
 * Use case that supplies the tow requests assigned to the agent as an Observable taken straight
 * from the data source. The scheduler provider goes to the UseCase base class. The companion
 * builds an instance from the shared scheduler provider and the repository for a given Context.
 */
package com.bridefen.appolomovil.assignedtowrequestlist.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class GetTowRequestAssigned constructor(
    schedulerProvider: BaseSchedulerProvider,
    private val mTowRequestDataSource: TowRequestDataSource
) : UseCase<List<TowRequest>>(schedulerProvider) {

    override fun createObservable(): Observable<List<TowRequest>> {
        return mTowRequestDataSource.getAssignedTowRequestsAgent()
    }

    companion object {

        /**
         * Both this function and the Context extension below compile to the same JVM signature
         * taking a Context, so the JvmName is needed to avoid a declaration clash.
         */
        @JvmName("getTowRequestAssignedFor") fun getTowRequestAssigned(context: Context) = context.getTowRequestAssigned()

        fun Context.getTowRequestAssigned() = GetTowRequestAssigned(
            SchedulerProvider.schedulerProvider(),
            TowRequestRepository.towRequestRepository(this)
        )
    }

}
