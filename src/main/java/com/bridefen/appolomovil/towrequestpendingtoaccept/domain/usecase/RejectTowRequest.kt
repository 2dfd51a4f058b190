/*
 * Reject use case: it reads the tow request id from the request value and returns the repository's
 * reject call, emitting a String. A Context helper builds it with the shared scheduler provider
 * and a repository made from that context.
 */
package com.bridefen.appolomovil.towrequestpendingtoaccept.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.towrequestpendingtoaccept.domain.TowRequestAvailableResponse
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class RejectTowRequest(
        schedulerProvider: BaseSchedulerProvider,
        private val mTowRequestRepository: TowRequestRepository): UseCase<String>(schedulerProvider){

    override fun createObservable(): Observable<String> {
        // Any request value other than a TowRequestAvailableResponse makes this cast throw
        // ClassCastException.
        val requestTowData: TowRequestAvailableResponse = mRequestValue as TowRequestAvailableResponse
        return mTowRequestRepository.rejectTowRequest(requestTowData.towRequestId)
    }

    companion object {
        /**
         * The JvmName keeps this function and the Context extension from sharing one JVM
         * signature.
         */
        @JvmName("rejectTowRequestFor") fun rejectTowRequest(context: Context) = context.rejectTowRequest()

        fun Context.rejectTowRequest() = RejectTowRequest(SchedulerProvider.schedulerProvider(),
                TowRequestRepository.towRequestRepository(this))
    }
}
