/*
 * Emits the list of cancellation types by delegating to a CancellationTypeDataSource, passing the
 * scheduler provider on to the UseCase base. The companion extension builds one shared instance
 * backed by CancellationTypeRepository.
 */
package com.bridefen.appolomovil.canceltowrequest.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.CancellationType
import com.bridefen.appolomovil.data.source.CancellationTypeDataSource
import com.bridefen.appolomovil.data.source.CancellationTypeRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class LoadCancellationTypes(
    schedulerProvider: BaseSchedulerProvider,
    private val mCancellationTypeDataSource: CancellationTypeDataSource) :
    UseCase<List<CancellationType>>(schedulerProvider) {

    companion object {
        /**
         * Holds the shared instance, which stays null until the first loadCancellationTypes call.
         */
        private var instance: LoadCancellationTypes? = null

        // Created once and reused on later calls
        fun Context.loadCancellationTypes(): LoadCancellationTypes {
            if (instance == null) {
                instance = LoadCancellationTypes(
                    schedulerProvider = SchedulerProvider.schedulerProvider(),
                    mCancellationTypeDataSource = with(CancellationTypeRepository) { cancellationTypeRepository() }
                )
            }
            // This is non-null here because the branch above assigns it whenever it was null.
            return instance!!
        }
    }

    override fun createObservable(): Observable<List<CancellationType>> {
        return mCancellationTypeDataSource.getCancellationTypes()
    }

}
