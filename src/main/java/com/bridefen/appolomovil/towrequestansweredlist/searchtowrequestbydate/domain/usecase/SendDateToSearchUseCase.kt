/*
 * Turns a DateData request value into an observable of answered tow requests for that date, taken
 * from the repository. The scheduler provider is only handed to the UseCase base class.
 */
package com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.towrequestansweredlist.searchtowrequestbydate.domain.DateData
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable

class SendDateToSearchUseCase(val schedulerProvider: BaseSchedulerProvider, val mTowRequestRepository: TowRequestRepository) :
    UseCase<List<out TowRequest>>(schedulerProvider) {
    override fun createObservable(): Observable<List<TowRequest>> {
        // Fails fast when no request value was set, or when it is another RequestValue type, so
        // the cast below cannot throw ClassCastException.
        if (mRequestValue == null)
            throw IllegalArgumentException()
        if(mRequestValue !is DateData)
            throw IllegalArgumentException()
        val nameValue = mRequestValue as DateData
        val date = nameValue.date
        return mTowRequestRepository.getTowRequestAnsweredList(date)
    }


}
