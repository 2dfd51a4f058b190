/*
 * Use case that emits the device's current location from a LocationProvider, with threading
 * supplied by the UseCase base through the scheduler provider. The companion wires it to
 * GoogleLocationProvider for a given GoogleApiClient, and GetCurrentAddress builds its own
 * instance through that extension.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparkingmap.domain.usecase

import android.content.Context
import android.location.Location

import com.google.android.gms.common.api.GoogleApiClient
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.device.GoogleLocationProvider
import com.bridefen.appolomovil.device.LocationProvider
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class GetCurrentLocation constructor(
    schedulerProvider: BaseSchedulerProvider,
    private val mLocationProvider: LocationProvider
) : UseCase<Location>(schedulerProvider) {

    /**
     * Converts the provider's result with toObservable to match the Observable type that UseCase
     * requires.
     */
    override fun createObservable(): Observable<Location> {
        return mLocationProvider.getCurrentLocation().toObservable()
    }

    companion object {

        /**
         * The extension below also compiles to a method taking (Context, GoogleApiClient), so
         * JvmName gives this one a distinct JVM name to avoid a clash.
         */
        @JvmName("getCurrentLocationFor") fun getCurrentLocation(context: Context, googleApiClient: GoogleApiClient) = context.getCurrentLocation(googleApiClient)

        fun Context.getCurrentLocation(googleApiClient: GoogleApiClient) =
            GetCurrentLocation(
                SchedulerProvider.schedulerProvider(),
                GoogleLocationProvider.googleLocationProvider(googleApiClient)
            )
    }
}
