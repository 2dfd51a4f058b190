/*
 * Builds a use case that emits the cancel-allowed parameter from a ParameterDataSource, with
 * threading handled by the scheduler provider given to the UseCase base class. The companion
 * object gives callers a ready instance from a Context, either as an extension function or, under
 * a separate JVM name, as a plain function.
 */
package com.bridefen.appolomovil.inventory.preliminarydetail.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.CancelAllowedParameter
import com.bridefen.appolomovil.data.source.ParameterDataSource
import com.bridefen.appolomovil.data.source.ParameterRepository.Companion.parameterRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider
import io.reactivex.Observable

class GetCancelAllowedParameter(
    val schedulerProvider: BaseSchedulerProvider,
    val mParameterDataSource: ParameterDataSource
) : UseCase<CancelAllowedParameter>(schedulerProvider) {

    override fun createObservable(): Observable<CancelAllowedParameter> {
        return mParameterDataSource.getCancelAllowedParameter()
    }

    companion object {
        /**
         * The JVM name stops this from clashing with the extension below, because both compile to
         * a method that takes one Context.
         */
        @JvmName("getCancelAllowedParameterFor") fun getCancelAllowedParameter(context: Context) = context.getCancelAllowedParameter()

        fun Context.getCancelAllowedParameter(): GetCancelAllowedParameter {
            return GetCancelAllowedParameter(
                schedulerProvider(),
                parameterRepository() as ParameterDataSource
            )
        }
    }
}
