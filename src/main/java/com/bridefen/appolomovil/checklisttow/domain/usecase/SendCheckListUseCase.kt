/*
 * Sends a checklist's tow items through the tow repository and exposes the outcome as an
 * Observable<Boolean>, which the UseCase base class runs on the given schedulers. A request value
 * must be set before the observable is created.
 */
package com.bridefen.appolomovil.checklisttow.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.checklisttow.domain.CheckListToSend
import com.bridefen.appolomovil.data.source.TowDataSource
import com.bridefen.appolomovil.data.source.TowRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class SendCheckListUseCase(
        mSchedulerProvider: BaseSchedulerProvider,
        val mTowRepository: TowDataSource)
    : UseCase<Boolean>(mSchedulerProvider) {

    override fun createObservable(): Observable<Boolean> {
        // Without a request value there is nothing to send, so creation fails at once. A value
        // that is not a CheckListToSend fails at the cast instead.
        if (mRequestValue == null) {
            throw IllegalArgumentException()
        }

        return mTowRepository.sendCheckListTow((mRequestValue as CheckListToSend).towItems).toObservable()
    }


    companion object {

        fun Context.sendCheckListUseCase() = SendCheckListUseCase(
                SchedulerProvider.schedulerProvider(),
                TowRepository.towRepository(this)
        )
    }
}
