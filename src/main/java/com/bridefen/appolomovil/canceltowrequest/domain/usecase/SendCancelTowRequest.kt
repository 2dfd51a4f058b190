/*
 * Sends a tow request cancellation through TowRequestRepository and emits the resulting
 * TowRequest. Unlike LoadCancellationTypes, its companion factory builds a new instance on every
 * call.
 */
package com.bridefen.appolomovil.canceltowrequest.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.canceltowrequest.domain.CancelResponse
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class SendCancelTowRequest(
    schedulerProvider: BaseSchedulerProvider,
    private val mTowRequestRepository: TowRequestRepository
) : UseCase<TowRequest>(schedulerProvider){

    companion object {
        fun Context.sendCancelTowRequest(): SendCancelTowRequest {
            return SendCancelTowRequest(
                schedulerProvider = SchedulerProvider.schedulerProvider(),
                mTowRequestRepository = with(TowRequestRepository) { towRequestRepository() }
            )
        }
    }

    override fun createObservable(): Observable<TowRequest> {
        // The request value must be a CancelResponse; any other RequestValue type makes this cast
        // throw ClassCastException.
        val requestTowData = mRequestValue as CancelResponse
        // Unpacks the three fields in the order the repository method takes them.
        return mTowRequestRepository.sendCancelTowRequest(
            requestTowData.towRequestId,
            requestTowData.canceledObservation,
            requestTowData.cancellationTypeId
        )
    }
}
