/*
 * Declares color lookups as RxJava Observables: a count and a search whose limit defaults to 5.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.ColorType

import io.reactivex.Observable

interface ColorTypeDataSource {
    fun countColors(): Observable<Int>
    fun searchColors(query: String, limit: Int = 5): Observable<List<ColorType>>
}
