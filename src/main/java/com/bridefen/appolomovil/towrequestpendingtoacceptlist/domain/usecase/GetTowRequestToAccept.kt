/*
 * Supplies the tow requests pending acceptance as a use case whose observable is read from the
 * given TowRequestDataSource, while the UseCase base class receives the scheduler provider. The
 * companion builds an instance from a Context using the shared scheduler provider and repository.
 */
package com.bridefen.appolomovil.towrequestpendingtoacceptlist.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

/**
 * Gets the tow requests pending to be accepted. It wraps the
 * TowRequestDataSource's call and applies the schedulers.
 */
class GetTowRequestToAccept(
        schedulerProvider: BaseSchedulerProvider,
        private val mTowRequestDataSource: TowRequestDataSource
) : UseCase<List<TowRequest>>(schedulerProvider) {

    companion object {
        @JvmName("getTowRequestPendingToAcceptFor") fun getTowRequestPendingToAccept(context: Context) = context.getTowRequestPendingToAccept()

        fun Context.getTowRequestPendingToAccept(): GetTowRequestToAccept {
            return GetTowRequestToAccept(
                    SchedulerProvider.schedulerProvider(),
                    TowRequestRepository.towRequestRepository(this)
            )
        }
    }

    override fun createObservable(): Observable<List<TowRequest>> {
        return mTowRequestDataSource.getPendingTowRequestToAccept()
    }
}
