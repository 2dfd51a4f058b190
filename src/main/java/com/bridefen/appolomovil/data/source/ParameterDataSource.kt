/*
 * Declares reads of parameters. The structured ones come as Observables of parameter objects, and
 * the numeric ones as Singles of Int that emit one value or an error.
 */
package com.bridefen.appolomovil.data.source

import com.bridefen.appolomovil.data.AddVehicleParameter
import com.bridefen.appolomovil.data.CancelAllowedParameter
import com.bridefen.appolomovil.data.RequiredFieldParameter
import io.reactivex.Observable
import io.reactivex.Single

interface ParameterDataSource {

    fun getAddVehicleParameter(): Observable<AddVehicleParameter>

    fun getCancelAllowedParameter(): Observable<CancelAllowedParameter>
    /**
     * Two separate reads return RequiredFieldParameter: this one for inventory fields and the next
     * one without that qualifier.
     */
    fun getFieldsInventoryRequiredParameter(): Observable<RequiredFieldParameter>
    fun getFieldsRequiredParameter(): Observable<RequiredFieldParameter>
    fun getGpsRefreshParameter(): Single<Int>
    fun getMaximumPhotosAllowedParameter(): Single<Int>
    fun getMaximumPhotosAllowedParameterOPI(): Single<Int>
    fun getMaximumPhotosAllowedParameterOPS(): Single<Int>
    fun getMaximumSecondsAllowedForVideoParameter(): Single<Int>

}
