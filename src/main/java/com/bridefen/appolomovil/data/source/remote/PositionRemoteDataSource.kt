/*
 * Sends a tracker Position through PGApi's sendPosition and returns that Observable unchanged, so
 * threading and error handling are left to the subscriber.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.source.PositionDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi
import com.bridefen.appolomovil.tracker.Position

import io.reactivex.Observable

class PositionRemoteDataSource(private val mPGApi: PGApi) : PositionDataSource {

    override fun savePosition(position: Position): Observable<Position> {
        return mPGApi.sendPosition(position)
    }

    companion object {
        private var INSTANCE: PositionRemoteDataSource? = null

        /**
         * The instance is created on the first call from that Context's pgApi and reused
         * afterwards. The Context of later calls goes unused.
         */
        fun Context.positionRemoteDataSource(): PositionRemoteDataSource {
            if (null == INSTANCE) {
                INSTANCE = PositionRemoteDataSource(pgApi())
            }
            return INSTANCE!!
        }
    }
}
