/*
 * Saves a device position whose address is replaced by one resolved afresh for the current
 * location. The constructor chains GetCurrentLocation into GetCurrentAddress over a Geocoder, and
 * all of them share the scheduler provider. Each run reads a PositionToSave from the request value
 * and copies it into a Position. The fetched address then overwrites the given one before the data
 * source saves it, and the run emits only a completion marker.
 */
package com.bridefen.appolomovil.tracker

import android.content.Context
import android.location.Geocoder

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.currentlocation.domain.usecase.GetCurrentAddress
import com.bridefen.appolomovil.currentlocation.domain.usecase.GetCurrentLocation
import com.bridefen.appolomovil.data.source.PositionDataSource
import com.bridefen.appolomovil.data.source.remote.retrofit.PGApi
import com.bridefen.appolomovil.device.LocationProvider
import com.bridefen.appolomovil.utils.Irrelevant
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider

import io.reactivex.Observable

/**
 * Resolves the current address, stores it in the requested position and
 * saves that position through the [PositionDataSource].
 */
class PushPositionsToServer(schedulerProvider: BaseSchedulerProvider,
                            val positionDataSource: PositionDataSource,
                            private val pGApi: PGApi,
                            locationProvider: LocationProvider,
                            context: Context)
    : UseCase<Irrelevant>(schedulerProvider) {

    private var mGetCurrentAddress: GetCurrentAddress
    private var mGeocoder: Geocoder
    private var mGetCurrentLocation: GetCurrentLocation

    init {
        this.mGeocoder = Geocoder(context)
        this.mGetCurrentLocation = GetCurrentLocation(
            schedulerProvider = schedulerProvider,
            mLocationProvider = locationProvider
        )
        this.mGetCurrentAddress = GetCurrentAddress(
            schedulerProvider = schedulerProvider,
            mGetCurrentLocation = mGetCurrentLocation,
            mGeocoder = mGeocoder
        )
    }

    override fun createObservable(): Observable<Irrelevant> {
        // Without a request value this throws IllegalArgumentException before any location lookup,
        // so the value must be set before execution.
        val positionToSave = mRequestValue as PositionToSave? ?: throw IllegalArgumentException()
        val position = Position(
            latitude = positionToSave.latitude,
            longitude = positionToSave.longitude,
            address = positionToSave.address
        )

        // The address carried in positionToSave is discarded once the lookup emits. Each emitted
        // address triggers a save, and the save result is mapped to Irrelevant.INSTANCE.
        return mGetCurrentAddress.execute()
            .flatMap { fetchedAddress ->
                position.address = fetchedAddress
                return@flatMap positionDataSource.savePosition(position)
            }
            .map { Irrelevant.INSTANCE }
    }
}
