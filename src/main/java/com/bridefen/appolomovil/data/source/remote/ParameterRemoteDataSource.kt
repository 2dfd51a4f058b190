/*
 * Serves configuration values fetched through PGApi. The numeric getters turn text into Int with
 * Integer.parseInt and then narrow each Observable to a Single, so a non-numeric value ends the
 * stream with an error instead of throwing to the caller. The structured parameters pass through
 * as Observables. The companion keeps one shared instance, built from the first Context's pgApi.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.AddVehicleParameter
import com.bridefen.appolomovil.data.CancelAllowedParameter
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.source.ParameterDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Observable
import io.reactivex.Single

class ParameterRemoteDataSource(private val mPGApi: PGApi) : ParameterDataSource {

    override fun getGpsRefreshParameter(): Single<Int> {
        // Single.fromObservable expects exactly one item: an empty stream errors with
        // NoSuchElementException and a second item errors with IllegalArgumentException. For
        // example, "30" yields 30, while "30s" makes parseInt fail and the Single errors.
        return mPGApi.getGpsParameters().map { Integer.parseInt(it) }.to { Single.fromObservable(it) }
    }

    override fun getMaximumPhotosAllowedParameter(): Single<Int> {
        return mPGApi.getQuantityPhotosParameters().map { Integer.parseInt(it) }
            .to { Single.fromObservable(it) }
    }

    override fun getMaximumPhotosAllowedParameterOPI(): Single<Int> {
        return mPGApi.getQuantityPhotosParametersOPI().map { Integer.parseInt(it) }
            .to { Single.fromObservable(it) }
    }

    override fun getMaximumPhotosAllowedParameterOPS(): Single<Int> {
        return mPGApi.getQuantityPhotosParametersOPS().map { Integer.parseInt(it) }
            .to { Single.fromObservable(it) }
    }

    override fun getMaximumSecondsAllowedForVideoParameter(): Single<Int> {
        return mPGApi.getTimeVideosParameters().map { Integer.parseInt(it) }
            .to { Single.fromObservable(it) }
    }

    /**
     * These getters stay Observable, unlike the numeric ones, so every emission reaches the
     * subscriber.
     */
    override fun getFieldsRequiredParameter(): Observable<RequiredFieldParameter> {
        return mPGApi.getRequiredFieldsParameter()
    }

    override fun getFieldsInventoryRequiredParameter(): Observable<RequiredFieldParameter> {
        return mPGApi.getRequiredInventoryFieldsParameter()
    }

    override fun getAddVehicleParameter(): Observable<AddVehicleParameter> {
        return mPGApi.getAddVehicleParameter()
    }

    override fun getCancelAllowedParameter(): Observable<CancelAllowedParameter> {
        return mPGApi.getCancelAllowedParameter()
    }

    companion object {

        private var INSTANCE: ParameterRemoteDataSource? = null

        /**
         * The instance is built once with the pgApi of whichever Context calls first, and later
         * calls reuse it whatever Context they come from.
         */
        fun Context.parameterRemoteDataSource(): ParameterRemoteDataSource {
            if (null == INSTANCE) {
                INSTANCE = ParameterRemoteDataSource(this.pgApi())
            }
            return INSTANCE!!
        }
    }
}
