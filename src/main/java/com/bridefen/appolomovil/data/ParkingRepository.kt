/*
 * Supplies parking-lot data by passing each call to one ParkingDataSource. A single repository
 * instance is kept for the whole process: the Context extension creates it on first use with a
 * remote data source and returns the same object afterwards.
 */
package com.bridefen.appolomovil.data

import android.content.Context
import com.bridefen.appolomovil.data.source.ParkingDataSource
import com.bridefen.appolomovil.data.source.remote.ParkingRemoteDataSource
import io.reactivex.Observable

class ParkingRepository(private val mRemoteDataSource: ParkingDataSource) : ParkingDataSource {

    override fun getMyParking() : Observable<ParkingLot> {
        return mRemoteDataSource.getMyParking()
    }

    companion object {

        private var INSTANCE: ParkingRepository? = null

        /**
         * Exposed to Java under the name parkingRepositoryFor; it simply calls the Context
         * extension.
         */
        @JvmName("parkingRepositoryFor") fun parkingRepository(context: Context) = context.parkingRepository()

        fun Context.parkingRepository(): ParkingRepository {
            // Builds the instance only when none exists yet, so the context passed on any later
            // call is ignored.
            if (INSTANCE == null) {
                INSTANCE = ParkingRepository(
                    ParkingRemoteDataSource.parkingRemoteDataSource(this)
                )
            }
            return INSTANCE!!
        }
    }
}
