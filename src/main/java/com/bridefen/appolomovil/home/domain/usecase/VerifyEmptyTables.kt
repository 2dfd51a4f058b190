/*
 * Counts stored brands through the brand repository and emits that number as an Int, so callers
 * can tell whether the local tables are empty. The companion builds an instance from a Context,
 * using the shared scheduler provider and the repository factory.
 */
package com.bridefen.appolomovil.home.domain.usecase

import android.content.Context

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.source.BrandTypeRepository
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class VerifyEmptyTables (schedulerProvider: BaseSchedulerProvider,
                              private val mBrandRepository: BrandTypeRepository
): UseCase<Int>(schedulerProvider) {
    override fun createObservable(): Observable<Int> {
        // The subscribeOn nearest the source takes effect in RxJava, so this IO scheduler decides
        // where the count runs, whatever the base use case applies later.
        return mBrandRepository.countBrands().subscribeOn(Schedulers.io())
    }


    companion object {
        @JvmName("verifyEmptyTablesFor") fun verifyEmptyTables(context: Context) = context.verifyEmptyTables()

        fun Context.verifyEmptyTables(): VerifyEmptyTables {
            return VerifyEmptyTables(
                SchedulerProvider.schedulerProvider(),
                BrandTypeRepository.brandTypeRepository(this)
            )
        }
    }
}
