/*
 * Looks up color types matching the query in the request value and emits them with normalised
 * descriptions. The when branches turn a null or empty query into a single empty list, so
 * ColorTypeRepository is only called with non-empty text. The companion extension builds the use
 * case from a Context.
 */
package com.bridefen.appolomovil.inventory.domain.usecase

import android.content.Context
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.data.ColorType
import com.bridefen.appolomovil.data.source.ColorTypeRepository
import com.bridefen.appolomovil.inventory.domain.TypeQuery
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import io.reactivex.Observable

/**
 * SearchColor UseCase
 */
class SearchColor(schedulerProvider: BaseSchedulerProvider,
          private val mColorTypeRepository: ColorTypeRepository): UseCase<List<ColorType>>(schedulerProvider) {

    override fun createObservable(): Observable<List<ColorType>> {
        // The nullable cast throws ClassCastException if the request value is anything other than
        // a TypeQuery or null.
        val colorQuery: TypeQuery? = mRequestValue as TypeQuery?
        return when {
            colorQuery == null -> Observable.just(emptyList())
            colorQuery.query.isEmpty() -> Observable.just(emptyList())
            else -> {
                return mColorTypeRepository.searchColors(colorQuery.query, colorQuery.limit).map {
                    it.map {
                        // toLowerCase uses the default locale, so "AZUL MARINO" becomes "Azul
                        // marino" after capitalize.
                        val description = it.description.toLowerCase().capitalize()
                        ColorType(it.id, description)
                    }
                }
            }
        }
    }

    companion object {
        fun Context.searchColor() : SearchColor {
            return SearchColor(SchedulerProvider.schedulerProvider(), ColorTypeRepository.colorTypeRepository(this))
        }
    }
}
