/*
 * Declares brand lookups as RxJava Observables: a count and a search whose limit defaults to 5.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.BrandType

import io.reactivex.Observable

interface BrandTypeDataSource {
    fun countBrands(): Observable<Int>
    fun searchBrands(query: String, limit: Int = 5): Observable<List<BrandType>>
}
