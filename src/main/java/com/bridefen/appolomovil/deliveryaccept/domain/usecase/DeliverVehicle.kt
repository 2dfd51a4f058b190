/*
 * Use case that delivers a vehicle: it reads the tow request id from the request value set on the
 * base UseCase and returns the data source's deliverVehicle observable for that id.
 */
package com.bridefen.appolomovil.deliveryaccept.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.deliveryaccept.domain.TowRequestRequestValue
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable

class DeliverVehicle(schedulerProvider: BaseSchedulerProvider,
                     private val mTowRequestDataSource: TowRequestDataSource) : UseCase<TowRequest>(schedulerProvider) {

    override fun createObservable(): Observable<TowRequest> {
        // A missing request value, or one of another type, throws IllegalArgumentException before
        // any data source call.
        if(mRequestValue == null) throw IllegalArgumentException()
        if(mRequestValue !is TowRequestRequestValue) throw IllegalArgumentException()
        val requestValue = mRequestValue as TowRequestRequestValue
        return mTowRequestDataSource.deliverVehicle(requestValue.towRequestId)
    }
}
