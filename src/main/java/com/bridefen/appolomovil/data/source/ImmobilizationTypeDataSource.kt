/*
 * Declares one read of immobilization reason types, delivered as an RxJava Single.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.ImmobilizationType
import io.reactivex.Single

interface ImmobilizationTypeDataSource {

    fun getImmobilizationReasonTypes(): Single<List<ImmobilizationType>>

}
