/*
 * Accept use case: it turns the request value held by the UseCase base into the repository's
 * accept call for that tow request id. A Context helper wires it to the shared scheduler provider
 * and to a repository built from that context.
 */
package com.bridefen.appolomovil.towrequestpendingtoaccept.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.towrequestpendingtoaccept.domain.TowRequestAvailableResponse
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class AcceptTowRequest(
        schedulerProvider: BaseSchedulerProvider,
        private val mTowRequestRepository: TowRequestRepository
) : UseCase<Irrelevant>(schedulerProvider) {

    override fun createObservable(): Observable<Irrelevant> {
        // The cast requires this run's request value to be a TowRequestAvailableResponse; any
        // other type throws ClassCastException.
        val requestTowData: TowRequestAvailableResponse = mRequestValue as TowRequestAvailableResponse
        return mTowRequestRepository.acceptTowRequest(requestTowData.towRequestId)
    }


    companion object {
        /**
         * Both this function and the extension compile to acceptTowRequest(Context), so the
         * JvmName is needed to avoid a JVM signature clash.
         */
        @JvmName("acceptTowRequestFor") fun acceptTowRequest(context: Context) = context.acceptTowRequest()

        fun Context.acceptTowRequest() = AcceptTowRequest(SchedulerProvider.schedulerProvider(),
                                            TowRequestRepository.towRequestRepository(this))
    }

}
