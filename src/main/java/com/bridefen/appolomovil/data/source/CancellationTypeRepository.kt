/*
 * Sends every cancellation type request straight to the remote data source, with no local copy or
 * extra handling. One instance per process is created lazily through the Context extension.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context

import com.bridefen.appolomovil.data.CancellationType
import com.bridefen.appolomovil.data.source.remote.CancellationTypeRemoteDataSource
import com.bridefen.appolomovil.data.source.remote.CancellationTypeRemoteDataSource.Companion.cancellationTypeRemoteDataSource

import io.reactivex.Observable

/**
 * The constructor takes the concrete remote class, not the interface, so only that class can be
 * passed in.
 */
class CancellationTypeRepository(
        private val mCancellationTypeRemoteDataSource: CancellationTypeRemoteDataSource
) : CancellationTypeDataSource {
    override fun getCancellationTypes(): Observable<List<CancellationType>> {

        return mCancellationTypeRemoteDataSource.getCancellationTypes()


    }



    companion object {
        private var instance: CancellationTypeRepository? = null
        /**
         * There is no JvmName wrapper here, unlike the agent and brand repositories, so Java
         * callers must call the companion's extension with the Context as its argument.
         */
        fun Context.cancellationTypeRepository(): CancellationTypeRepository {
            if (instance == null) {
                instance = CancellationTypeRepository(
                    mCancellationTypeRemoteDataSource = this.cancellationTypeRemoteDataSource()
                )
            }
            return instance!!
        }
    }
}
