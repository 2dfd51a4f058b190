/*
 * Searches brand types for the query held in the request value, returning a single empty list when
 * that query is null or empty instead of calling BrandTypeRepository. Each result's description is
 * lowercased, then capitalized, and the companion extension builds the use case from a Context
 * with the default scheduler provider.
 */
package com.bridefen.appolomovil.inventory.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.BrandType
import com.bridefen.appolomovil.data.source.BrandTypeRepository
import com.bridefen.appolomovil.inventory.domain.TypeQuery
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import io.reactivex.Observable

/**
 * SearchBrand UseCase
 */
class SearchBrand(schedulerProvider: BaseSchedulerProvider,
                 private val mBrandTypeRepository: BrandTypeRepository): UseCase<List<BrandType>>(schedulerProvider) {

    override fun createObservable(): Observable<List<BrandType>> {
        val brandQuery: TypeQuery? = mRequestValue as TypeQuery?
        if (brandQuery == null) {
            return Observable.just(emptyList())
        }
        if (brandQuery.query.isEmpty()) {
            return Observable.just(emptyList())
        }
        // Both the query text and its limit reach the repository; the outer map runs once per
        // emitted list, rebuilding each BrandType from its id and the normalised description.
        val result = mBrandTypeRepository.searchBrands(brandQuery.query, brandQuery.limit).map {
            it.map {
                val description = it.description.toLowerCase().capitalize()
                BrandType(it.id, description)
            }
        }
        return result
    }

    companion object {
        fun Context.searchBrand() : SearchBrand {
            return SearchBrand(SchedulerProvider.schedulerProvider(), BrandTypeRepository.brandTypeRepository(this))
        }
    }
}
