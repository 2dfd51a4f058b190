/*
 * Exposes the parameter data source's required-fields parameter as a UseCase, with no
 * transformation. The companion builds an instance from a Context, using the app's scheduler
 * provider and parameter repository.
 */
package com.bridefen.appolomovil.towrequest.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.source.ParameterDataSource
import com.bridefen.appolomovil.data.source.ParameterRepository.Companion.parameterRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider.Companion.schedulerProvider
import io.reactivex.Observable

class VerifyIfFieldsAreRequired(
    schedulerProvider: BaseSchedulerProvider,
    val mParameterDataSource: ParameterDataSource
) : UseCase<RequiredFieldParameter>(schedulerProvider){

    override fun createObservable(): Observable<RequiredFieldParameter>
            = mParameterDataSource.getFieldsRequiredParameter()

    companion object {
        // The separate JVM name is needed because the Context extension below also compiles to
        // verifyIfFieldsAreRequired(Context), and the two signatures would clash.
        @JvmName("verifyIfFieldsAreRequiredFor") fun verifyIfFieldsAreRequired(context: Context) = context.verifyIfFieldsAreRequired()

        fun Context.verifyIfFieldsAreRequired(): VerifyIfFieldsAreRequired =
            VerifyIfFieldsAreRequired(schedulerProvider(), parameterRepository())
    }
}
