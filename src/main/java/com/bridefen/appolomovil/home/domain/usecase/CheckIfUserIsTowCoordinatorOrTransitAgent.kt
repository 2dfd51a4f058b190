/*
 * Emits true when the user is a tow coordinator or a transit agent. CheckIfTowCoordinator runs
 * first, and a true from it becomes Observable.just(true) without running CheckIfTransitAgent.
 * Each false runs the transit check and passes its answer on.
 */
package com.bridefen.appolomovil.home.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable

class CheckIfUserIsTowCoordinatorOrTransitAgent(schedulerProvider: BaseSchedulerProvider,
                                                private val mCheckIfTransitAgent: CheckIfTransitAgent,
                                                private val mCheckIfTowCoordinator: CheckIfTowCoordinator
) : UseCase<Boolean>(schedulerProvider) {
    override fun createObservable(): Observable<Boolean> {
        return mCheckIfTowCoordinator.execute().flatMap { isTowCoordinator ->
            if (isTowCoordinator) {
                Observable.just(true)
            } else {
                mCheckIfTransitAgent.execute()
            }
        }
    }
}
