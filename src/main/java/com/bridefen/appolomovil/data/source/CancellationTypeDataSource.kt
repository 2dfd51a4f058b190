/*
 * Declares the fetch of all cancellation types as an RxJava Observable list.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.CancellationType

import io.reactivex.Observable

interface CancellationTypeDataSource {
    fun getCancellationTypes(): Observable<List<CancellationType>>
}
