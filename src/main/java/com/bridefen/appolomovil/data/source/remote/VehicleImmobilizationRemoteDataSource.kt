/*
 * Wraps PGApi calls that look up a vehicle immobilization by plate and save its position. The two
 * lookups turn selected HTTP status codes into domain exceptions, so callers can tell the failure
 * cases apart. Saving passes errors through as they are. A single shared instance is built lazily
 * from a Context through pgApi(), and every method returns the API's Observable with, at most, its
 * error path rewritten.
 */
package com.bridefen.appolomovil.data.source.remote

import android.content.Context

import com.bridefen.appolomovil.data.TowRequest
import com.bridefen.appolomovil.data.VehicleImmobilization
import com.bridefen.appolomovil.data.source.VehicleImmobilizationDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApiBuilder.Companion.pgApi
import com.bridefen.appolomovil.utils.exception.NoActiveImmobilizationException
import com.bridefen.appolomovil.utils.exception.NoCheckInImmobilizationException
import com.bridefen.appolomovil.utils.exception.NoVehiclePositionFoundException
import com.bridefen.appolomovil.utils.exception.PlateInDifferentParkingsException

import io.reactivex.Observable

import retrofit2.HttpException

/**
 * Data source for get [VehicleImmobilization]s in remote.
 */
class VehicleImmobilizationRemoteDataSource(
    private val mPGApi: PGApi
) : VehicleImmobilizationDataSource {

    /**
     * Holds the one instance that is created on the first call. Later calls return that same
     * instance whatever Context they are made on.
     */
    companion object {
        private var instance: VehicleImmobilizationRemoteDataSource? = null

        fun Context.vehicleImmobilizationRemoteDataSource(): VehicleImmobilizationRemoteDataSource {
            if (instance == null) {
                instance = VehicleImmobilizationRemoteDataSource(pgApi())
            }

            return instance!!
        }
    }

    /**
     * Fetches the tow request used when positioning an immobilized vehicle.
     */
    override fun getVehicleImmobilizationByPlateToPosition(
        immobilizationPlate: String
    ): Observable<TowRequest> {
        return mPGApi.getVehicleImmobilizationByPlateToPosition(immobilizationPlate)
            .onErrorResumeNext { error: Throwable ->
                val throwable = when {
                    error !is HttpException -> error
                    // Here 404 means there is no checked-in immobilization. The search lookup maps
                    // the same code to a missing vehicle position instead.
                    error.code() == 404 -> NoCheckInImmobilizationException()
                    error.code() == 409 -> PlateInDifferentParkingsException()
                    error.code() == 499 -> NoActiveImmobilizationException()
                    else -> error
                }

                Observable.error(throwable)
            }
    }

    /**
     * Maps 409 and 499 the same way as the position lookup, but maps 404 to
     * NoVehiclePositionFoundException.
     */
    override fun getVehicleImmobilizationByPlateToSearch(immobilizationPlate: String): Observable<TowRequest> {
        return mPGApi.getVehicleImmobilizationByPlateToSearch(immobilizationPlate)
            .onErrorResumeNext { error: Throwable ->
                val throwable = when {
                    error !is HttpException -> error
                    error.code() == 404 -> NoVehiclePositionFoundException()
                    error.code() == 409 -> PlateInDifferentParkingsException()
                    error.code() == 499 -> NoActiveImmobilizationException()
                    else -> error
                }

                Observable.error(throwable)
            }.flatMap { Observable.just(it) }
    }

    /**
     * Sends the coordinates for the given immobilization id. Any error, HTTP or not, reaches
     * subscribers unchanged.
     */
    override fun saveVehicleImmobilizationPosition(
        vehicleImmobilizationId: Int,
        latitude: Double,
        longitude: Double
    ): Observable<VehicleImmobilization> {
        return mPGApi.saveVehicleImmobilizationPosition(
            vehicleImmobilizationId,
            latitude,
            longitude
        ).onErrorResumeNext { error: Throwable -> Observable.error(error) }
            .flatMap { Observable.just(it) }
    }
}
