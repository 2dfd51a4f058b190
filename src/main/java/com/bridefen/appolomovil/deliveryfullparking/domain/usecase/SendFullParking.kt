/*
 * Moves a tow request to another parking when the use case runs. It reads the request value set on
 * the base UseCase, which must be a TowRequestIdName, and returns the data source's changeParking
 * stream for that id and parking name.
 */
package com.bridefen.appolomovil.deliveryfullparking.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.deliveryfullparking.domain.TowRequestIdName
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class SendFullParking(
    schedulerProvider: BaseSchedulerProvider,
    private val mTowRequestDataSource: TowRequestDataSource,
) : UseCase<TowRequest>(schedulerProvider) {

    /**
     * Throws IllegalArgumentException when no request value is set or when it has another type;
     * otherwise it passes the id and name on unchanged.
     */
    override fun createObservable(): Observable<TowRequest> {
        if (mRequestValue == null) {
            throw IllegalArgumentException()
        }

        // Use cases accept any request value, so its type is checked here
        if (mRequestValue !is TowRequestIdName)
            throw IllegalArgumentException()

        val requestValue = mRequestValue as TowRequestIdName
        return mTowRequestDataSource.changeParking(
            requestValue.towRequestId,
            requestValue.name
        )
    }

    companion object {
        /**
         * Builds the use case from the app-wide scheduler provider and the repository for the
         * given context.
         */
        fun sendFullParking(context: Context) =
            SendFullParking(
                SchedulerProvider.schedulerProvider(),
                TowRequestRepository.towRequestRepository(context)
            )
    }
}
