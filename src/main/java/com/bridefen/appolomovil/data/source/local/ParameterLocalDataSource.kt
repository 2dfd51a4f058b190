package com.bridefen.appolomovil.data.source.local

import com.bridefen.appolomovil.data.AddVehicleParameter
import com.bridefen.appolomovil.data.CancelAllowedParameter
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.source.ParameterDataSource

import io.reactivex.Observable
import io.reactivex.Single

class ParameterLocalDataSource : ParameterDataSource {

    override fun getAddVehicleParameter(): Observable<AddVehicleParameter> {
        TODO("not implemented")
    }

    /**
     * The Single-returning getters such as this one also throw synchronously, so wrapping the call
     * in Single.defer is what turns the throw into an onError that subscribers can handle.
     */
    override fun getGpsRefreshParameter(): Single<Int> {
        TODO("not implemented")
    }

    override fun getMaximumPhotosAllowedParameter(): Single<Int> {
        TODO("not implemented")
    }

    override fun getMaximumPhotosAllowedParameterOPI(): Single<Int> {
        TODO("not implemented")
    }

    override fun getMaximumPhotosAllowedParameterOPS(): Single<Int> {
        TODO("not implemented")
    }

    override fun getMaximumSecondsAllowedForVideoParameter(): Single<Int> {
        TODO("not implemented")
    }

    /**
     * The Observable getters for required fields and cancel rules act the same way and throw
     * before any stream is built.
     */
    override fun getFieldsRequiredParameter(): Observable<RequiredFieldParameter> {
        TODO("not implemented")
    }

    override fun getFieldsInventoryRequiredParameter(): Observable<RequiredFieldParameter> {
        TODO("not implemented")
    }

    override fun getCancelAllowedParameter(): Observable<CancelAllowedParameter> {
        TODO("not implemented")
    }

}
