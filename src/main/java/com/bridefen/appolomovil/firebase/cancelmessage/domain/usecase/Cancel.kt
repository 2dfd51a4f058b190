/*
 * Use case whose observable emits the single Irrelevant instance and then completes, so
 * subscribers get a signal but no data.
 */
package com.bridefen.appolomovil.firebase.cancelmessage.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import io.reactivex.Observable

class Cancel constructor(
	schedulerProvider: BaseSchedulerProvider
) : UseCase<Irrelevant>(schedulerProvider) {

	override fun createObservable(): Observable<Irrelevant> {
		return Observable.just(Irrelevant.INSTANCE)
	}
}
