/*
 * Exposes SecurityInterface.isTowOperatorListPending() as this UseCase's Observable<Boolean>,
 * converted with toObservable so it runs like the other use cases; the answer is passed through
 * unchanged.
 */
package com.bridefen.appolomovil.home.domain.usecase

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.security.SecurityInterface
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable

class CheckIfTowOperatorListPending(schedulerProvider: BaseSchedulerProvider,
                                    private val mSecurityInterface: SecurityInterface) : UseCase<Boolean>(schedulerProvider) {
    override fun createObservable(): Observable<Boolean> {
        return mSecurityInterface.isTowOperatorListPending().toObservable()
    }
}
