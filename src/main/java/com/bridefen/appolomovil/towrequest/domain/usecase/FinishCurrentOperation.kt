/*
 * Finishes one operation, picked by an integer id, through the operation data source and emits the
 * resulting Operation as an Observable; the id comes in an OperationIdData request value, and the
 * companion builds the use case from a Context.
 */
package com.bridefen.appolomovil.towrequest.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.Operation
import com.bridefen.appolomovil.data.source.OperationDataSource
import com.bridefen.appolomovil.data.source.OperationRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case that returns an [Operation] or an [Exception] from [OperationRepository]
 * ([OperationDataSource]).
 */
internal class FinishCurrentOperation(
        schedulerProvider: BaseSchedulerProvider,
        private val mOperationDataSource: OperationDataSource) : UseCase<Operation>(schedulerProvider) {

    /**
     * The stored request value must already be an OperationIdData; any other type, or a null
     * value, makes this cast throw.
     */
    override fun createObservable(): Observable<Operation> =
            mOperationDataSource.finishOperation((mRequestValue as OperationIdData).value)

    data class OperationIdData(val value: Int) : UseCase.RequestValue

    companion object {
        // Constructor with application context extension.
        @JvmName("finishCurrentOperationFor") fun finishCurrentOperation(context: Context) = context.finishCurrentOperation()

        fun Context.finishCurrentOperation() = FinishCurrentOperation(
                SchedulerProvider.schedulerProvider(),
                OperationRepository.operationRepository(this))
    }


}
