/*
 * Exposes the current device location as an Observable for the UseCase base by converting the
 * single result of a LocationProvider. The companion builds one backed by GoogleLocationProvider
 * for a given API client; GetCurrentAddress also uses that builder for its own location source.
 */
package com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase

import android.content.Context
import android.location.Location

import com.google.android.gms.common.api.GoogleApiClient
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.device.GoogleLocationProvider
import com.bridefen.appolomovil.device.LocationProvider
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class GetCurrentLocation(schedulerProvider: BaseSchedulerProvider, private val mLocationProvider: LocationProvider) : UseCase<Location>(schedulerProvider) {

    override fun createObservable(): Observable<Location> {
        return mLocationProvider.getCurrentLocation().toObservable()
    }

    companion object {

        /**
         * The JvmName keeps this Java-facing form from clashing with the extension below, which
         * takes the same Context and GoogleApiClient parameters.
         */
        @JvmName("getCurrentLocationFor") fun getCurrentLocation(context: Context, googleApiClient: GoogleApiClient) = context.getCurrentLocation(googleApiClient)

        fun Context.getCurrentLocation(googleApiClient: GoogleApiClient): GetCurrentLocation {
            return GetCurrentLocation(SchedulerProvider.schedulerProvider(), GoogleLocationProvider.googleLocationProvider(googleApiClient))
        }
    }
}
