/*
 * Passes PGApi's getMyParking stream straight through as an Observable of ParkingLot. It keeps one
 * shared instance in the companion, created from the pgApi of the first Context that asks.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.ParkingLot
import com.bridefen.appolomovil.data.source.ParkingDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi

import io.reactivex.Observable

class ParkingRemoteDataSource(private val mPGApi: PGApi): ParkingDataSource {
    override fun getMyParking(): Observable<ParkingLot> = mPGApi.getMyParking()

    companion object {
        private var INSTANCE: ParkingRemoteDataSource? = null

        // Java callers reach this through Companion as parkingRemoteDataSourceFor. It returns the
        // same shared instance as the extension.
        @JvmName("parkingRemoteDataSourceFor") fun parkingRemoteDataSource(context: Context) = context.parkingRemoteDataSource()

        fun Context.parkingRemoteDataSource(): ParkingRemoteDataSource {
            if (null == INSTANCE) {
                INSTANCE = ParkingRemoteDataSource(this.pgApi())
            }
            return INSTANCE!!
        }
    }
}
