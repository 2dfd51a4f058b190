/*
 * Passes each parameter query unchanged to a wrapped ParameterDataSource, so that callers share
 * one repository for the whole process instead of reaching the remote source themselves. The
 * companion builds that repository lazily from a Context and keeps it in a static field. Each
 * getter returns the wrapped source's Observable or Single as it is, with no caching, mapping or
 * error handling added.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context

import com.bridefen.appolomovil.data.AddVehicleParameter
import com.bridefen.appolomovil.data.CancelAllowedParameter
import com.bridefen.appolomovil.data.RequiredFieldParameter
import com.bridefen.appolomovil.data.source.remote.ParameterRemoteDataSource.Companion.parameterRemoteDataSource

import io.reactivex.Observable
import io.reactivex.Single

class ParameterRepository(private val mRemoteDataSource: ParameterDataSource) :
    ParameterDataSource {

    companion object {
        /**
         * Set by the first parameterRepository call and never cleared, so later calls reuse it and
         * ignore the Context they are given.
         */
        private var INSTANCE: ParameterRepository? = null

        /**
         * Java-facing form that takes the Context as an argument; JvmName is needed because this
         * function and the extension below would otherwise compile to the same JVM method taking a
         * Context.
         */
        @JvmName("parameterRepositoryFor") fun parameterRepository(context: Context) = context.parameterRepository()

        fun Context.parameterRepository(): ParameterRepository {
            // The Elvis operator returns the stored instance; only when it is null is a repository
            // built over the remote source, and apply stores it before it is returned.
            return INSTANCE ?: ParameterRepository(parameterRemoteDataSource()).apply {
                INSTANCE = this
            }
        }
    }

    override fun getFieldsInventoryRequiredParameter(): Observable<RequiredFieldParameter> {
        return mRemoteDataSource.getFieldsInventoryRequiredParameter()
    }

    override fun getFieldsRequiredParameter(): Observable<RequiredFieldParameter> {
        return mRemoteDataSource.getFieldsRequiredParameter()
    }

    override fun getGpsRefreshParameter(): Single<Int> {
        return mRemoteDataSource.getGpsRefreshParameter()
    }

    override fun getMaximumPhotosAllowedParameter(): Single<Int> {
        return mRemoteDataSource.getMaximumPhotosAllowedParameter()
    }

    override fun getMaximumPhotosAllowedParameterOPI(): Single<Int> {
        return mRemoteDataSource.getMaximumPhotosAllowedParameterOPI()
    }

    override fun getMaximumPhotosAllowedParameterOPS(): Single<Int> {
        return mRemoteDataSource.getMaximumPhotosAllowedParameterOPS()
    }

    override fun getMaximumSecondsAllowedForVideoParameter(): Single<Int> {
        return mRemoteDataSource.getMaximumSecondsAllowedForVideoParameter()
    }

    override fun getAddVehicleParameter(): Observable<AddVehicleParameter> {
        return mRemoteDataSource.getAddVehicleParameter()
    }

    override fun getCancelAllowedParameter(): Observable<CancelAllowedParameter> {
        return mRemoteDataSource.getCancelAllowedParameter()
    }

}
