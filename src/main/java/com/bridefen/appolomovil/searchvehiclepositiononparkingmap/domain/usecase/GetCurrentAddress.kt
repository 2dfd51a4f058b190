/*
 * Use case that takes the location emitted by GetCurrentLocation, reverse-geocodes it with an
 * English-locale Geocoder and emits the first match as a human-readable string. Threading comes
 * from the UseCase base through the scheduler provider, and the companion builds the whole chain
 * from a Context and a GoogleApiClient.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparkingmap.domain.usecase

import android.content.Context
import android.location.Geocoder

import com.google.android.gms.common.api.GoogleApiClient
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.searchvehiclepositiononparkingmap.domain.usecase.GetCurrentLocation.Companion.getCurrentLocation
import com.bridefen.appolomovil.utils.exception.NoAddressFoundException
import com.bridefen.appolomovil.utils.extensions.toHumanReadableAddress
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

import java.util.Locale

class GetCurrentAddress constructor(
    schedulerProvider: BaseSchedulerProvider,
    private val mGetCurrentLocation: GetCurrentLocation,
    private val mGeocoder: Geocoder
) : UseCase<String>(schedulerProvider) {

    /**
     * For each emitted location the Geocoder is asked for up to 100 results; a null list fails the
     * stream through !!, and only the first entry is formatted.
     */
    override fun createObservable(): Observable<String> {
        return mGetCurrentLocation
            .execute()
            .map { location ->
                mGeocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    100
                )!!
            }
            .doOnNext { addresses ->
                if (addresses.size == 0) {
                    // Thrown inside doOnNext, so RxJava routes it to onError instead of letting
                    // addresses[0] fail on an empty list.
                    throw NoAddressFoundException()
                }
            }
            .map { addresses -> addresses[0] }
            .map { address -> address.toHumanReadableAddress() }
    }

    companion object {
        /**
         * Both helpers compile to the same JVM signature (Context, GoogleApiClient), so JvmName
         * renames this one to avoid a platform declaration clash.
         */
        @JvmName("getCurrentAddressFor") fun getCurrentAddress(context: Context, googleApiClient: GoogleApiClient) = context.getCurrentAddress(googleApiClient)

        fun Context.getCurrentAddress(googleApiClient: GoogleApiClient) =
            GetCurrentAddress(
                SchedulerProvider.schedulerProvider(),
                this.getCurrentLocation(googleApiClient),
                Geocoder(this.applicationContext, Locale.ENGLISH)
            )
    }
}
