/*
 * Wraps a PositionRemoteDataSource and passes savePosition straight through to it. One instance is
 * created lazily and shared through a static field.
 */
package com.bridefen.appolomovil.data.source

import android.content.Context

import com.bridefen.appolomovil.data.source.remote.PositionRemoteDataSource
import com.bridefen.appolomovil.data.source.remote.PositionRemoteDataSource.Companion.positionRemoteDataSource
import com.bridefen.appolomovil.tracker.Position

import io.reactivex.Observable

class PositionRepository(private val mRemoteDataSource: PositionRemoteDataSource) :
    PositionDataSource {

    companion object {
        private var INSTANCE: PositionRepository? = null

        /**
         * JvmName keeps this overload from clashing on the JVM with the extension below, since
         * both take a Context.
         */
        @JvmName("positionRepositoryFor") fun positionRepository(context: Context) = context.positionRepository()

        /**
         * The first call builds the remote source from this Context and stores the repository;
         * later calls return the stored one whatever Context they come from.
         */
        fun Context.positionRepository(): PositionRepository {
            return INSTANCE ?: PositionRepository(positionRemoteDataSource()).apply {
                INSTANCE = this
            }
        }
    }
    

    override fun savePosition(position: Position): Observable<Position> {
        return mRemoteDataSource.savePosition(position)
    }

}
