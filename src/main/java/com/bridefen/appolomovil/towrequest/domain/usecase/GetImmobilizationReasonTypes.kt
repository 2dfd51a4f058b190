/*
 * Fetches immobilization reason types from the repository obtained for a Context and emits them as
 * an Observable list. Each description is rewritten to lowercase with only its first character
 * uppercased. The companion offers both a Context extension and a plain function to build it.
 */
package com.bridefen.appolomovil.towrequest.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.ImmobilizationType
import com.bridefen.appolomovil.data.source.ImmobilizationTypeDataSource
import com.bridefen.appolomovil.data.source.ImmobilizationTypeRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

/**
 * Use case that returns a list of [ImmobilizationType] or an [Exception] from [ImmobilizationTypeRepository]
 * ([ImmobilizationTypeDataSource]).
 */
internal class GetImmobilizationReasonTypes(
        schedulerProvider: BaseSchedulerProvider,
        private val mImmobilizationTypeDataSource: ImmobilizationTypeDataSource) : UseCase<List<ImmobilizationType>>(schedulerProvider) {

    /**
     * The braces form a lambda that is invoked at once, so the console line is printed every time
     * this method builds the observable, and then the mapped source is returned. Descriptions are
     * changed on the original objects, so "TOW ZONE" becomes "Tow zone".
     */
    override fun createObservable(): Observable<List<ImmobilizationType>> =
            {println("Tipo Inmobilizacion")
              mImmobilizationTypeDataSource.getImmobilizationReasonTypes().map { list -> list.map { it.description = it.description.toLowerCase().capitalize(); it } }.toObservable()}()

    companion object {
        // Constructor with application context extension.
        @JvmName("getImmobilizationReasonTypesFor") fun getImmobilizationReasonTypes(context: Context) = context.getImmobilizationReasonTypes()

        fun Context.getImmobilizationReasonTypes() = GetImmobilizationReasonTypes(
                SchedulerProvider.schedulerProvider(),
                ImmobilizationTypeRepository.immobilizationTypeRepository(this))
    }
}
