/*
 * Gives the base use case an observable that emits the single Irrelevant instance once and then
 * completes, carrying no data of its own.
 */
package com.bridefen.appolomovil.towrequestaccepted.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable

class Confirm(schedulerProvider: BaseSchedulerProvider): UseCase<Irrelevant>(schedulerProvider) {

    override fun createObservable(): Observable<Irrelevant> {
        return Observable.just(Irrelevant.INSTANCE)
    }

}
