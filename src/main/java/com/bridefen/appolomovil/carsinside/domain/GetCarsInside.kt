/*
 * A use case whose stream is the data source's getCarsInside stream, passed on unchanged. The
 * scheduler provider goes to the UseCase base class. A Context extension hands out one shared
 * instance, built on the first call from the default scheduler provider and a repository for that
 * context.
 */
package com.bridefen.appolomovil.carsinside.domain

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.source.TowRequestDataSource
import com.bridefen.appolomovil.data.source.TowRequestRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import io.reactivex.Observable

class GetCarsInside (
    schedulerProvider: BaseSchedulerProvider,
    private val mTowRequestDataSource: TowRequestDataSource
): UseCase<List<TowRequest>>(schedulerProvider) {

    override fun createObservable(): Observable<List<TowRequest>> =
        mTowRequestDataSource.getCarsInside()

    companion object {
        private var instance: GetCarsInside? = null

        // Lazily created shared instance
        fun Context.getCarsInside(): GetCarsInside {
            if (instance == null) {
                instance = GetCarsInside(
                    SchedulerProvider.schedulerProvider(),
                    TowRequestRepository.towRequestRepository(this)
                )
            }

            return instance!!
        }

    }
}
