/*
 * Turns the lists of active operations reported for the user's tow into the single current
 * operation, and fails with TowNotInOperationException when the tow has none. The companion builds
 * the use case from the app's scheduler provider and the operation repository for a given Context.
 */
package com.bridefen.appolomovil.operations.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.Operation
import com.bridefen.appolomovil.data.source.OperationDataSource
import com.bridefen.appolomovil.data.source.OperationRepository
import com.bridefen.appolomovil.utils.exception.TowNotInOperationException
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class GetMyCurrentOperation(
        schedulerProvider: BaseSchedulerProvider,
        private val mOperationDataSource: OperationDataSource
) : UseCase<Operation>(schedulerProvider) {

    override fun createObservable(): Observable<Operation> {
        // Each emitted list is mapped separately: a list [A, B] yields A alone, and an empty list
        // ends the stream with an error instead of emitting nothing.
        return mOperationDataSource.getActiveOperationsFromMyTow()
                .flatMap {
                    if (it.isNotEmpty())
                        Observable.just(it.first())
                    else
                        Observable.error(TowNotInOperationException())
                }
    }

    companion object {
        /**
         * Both functions take a Context as their only JVM parameter, so JvmName gives this wrapper
         * a different JVM name to avoid a signature clash with the extension below.
         */
        @JvmName("getMyCurrentOperationFor") fun getMyCurrentOperation(context: Context) = context.getMyCurrentOperation()

        fun Context.getMyCurrentOperation() = GetMyCurrentOperation(
                SchedulerProvider.schedulerProvider(),
                OperationRepository.operationRepository(this)
        )
    }
}
