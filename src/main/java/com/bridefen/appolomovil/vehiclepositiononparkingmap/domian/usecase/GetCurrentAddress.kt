/*
 * Turns the device's current location into one readable address string. It chains the injected
 * GetCurrentLocation stream through the Geocoder and fails with NoAddressFoundException when
 * nothing is found. The companion builds an instance with English output and a Google-backed
 * location use case.
 */
package com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase

import android.content.Context
import android.location.Geocoder

import com.google.android.gms.common.api.GoogleApiClient
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.utils.exception.NoAddressFoundException
import com.bridefen.appolomovil.utils.extensions.toHumanReadableAddress
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider
import com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase.GetCurrentLocation.Companion.getCurrentLocation

import io.reactivex.Observable

import java.util.Locale

class GetCurrentAddress(schedulerProvider: BaseSchedulerProvider, private val mGetCurrentLocation: GetCurrentLocation, private val mGeocoder: Geocoder) : UseCase<String>(schedulerProvider) {

    /**
     * Each emitted location asks the Geocoder for up to 100 matches; the `!!` turns a null list
     * into an error, an empty list throws, and only the first match is formatted, so three results
     * yield the text of the first.
     */
    override fun createObservable(): Observable<String> {
        return mGetCurrentLocation.execute()
                .map { location ->
                    mGeocoder.getFromLocation(
                            location.latitude,
                            location.longitude,
                            100)!!
                }.doOnNext({ addresses ->
                    if (addresses.size == 0) {
                        // Throwing inside doOnNext ends the stream with an error, which reaches
                        // the subscriber's onError instead of an empty list reaching `it[0]`.
                        throw NoAddressFoundException()
                    }
                }).map {
                    it[0]
                }.map {
                    it.toHumanReadableAddress()
                }
    }

    companion object {

        /**
         * The JvmName gives this Java-facing form a distinct name, since the extension below
         * compiles to the same parameter types.
         */
        @JvmName("getCurrentAddressFor") fun getCurrentAddress(context: Context, googleApiClient: GoogleApiClient) = context.getCurrentAddress(googleApiClient)

        fun Context.getCurrentAddress(googleApiClient: GoogleApiClient): GetCurrentAddress {
            // Uses the application context for the Geocoder and Locale.ENGLISH, so addresses come
            // back in English whatever the device language is.
            return GetCurrentAddress(SchedulerProvider.schedulerProvider(), getCurrentLocation(googleApiClient), Geocoder(applicationContext, Locale.ENGLISH))
        }
    }
}
