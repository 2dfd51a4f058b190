/*
 * Use case that reverse-geocodes a coordinate supplied as its request value and emits the first
 * match as a human-readable string. It follows the same geocode, reject-empty, take-first, format
 * chain as GetCurrentAddress, but starts from a given point instead of the device location. The
 * presenter runs it for both the constructed and the picked coordinates.
 */
package com.bridefen.appolomovil.searchvehiclepositiononparkingmap.domain.usecase

import android.content.Context
import android.location.Geocoder
import android.location.Location

import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.currentlocation.domain.LocationToAddress
import com.bridefen.appolomovil.utils.exception.NoAddressFoundException
import com.bridefen.appolomovil.utils.extensions.toHumanReadableAddress
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

import java.util.Locale

class SearchAddress constructor(
    schedulerProvider: BaseSchedulerProvider,
    private val mGeocoder: Geocoder
) : UseCase<String>(schedulerProvider) {

    override fun createObservable(): Observable<String> {
        // The cast needs a non-null LocationToAddress request value; any other value makes it
        // throw here, while the observable is being built.
        val locationToAddress = mRequestValue as LocationToAddress

        val location = Location("")
        location.latitude = locationToAddress.latitude
        location.longitude = locationToAddress.longitude

        // The Geocoder call sits in map, so it runs only when the stream is subscribed and
        // requests up to 100 results.
        return Observable.just(location)
            .map { location ->
                mGeocoder.getFromLocation(
                    location.latitude,
                    location.longitude,
                    100
                )!!
            }
            .doOnNext { addresses ->
                if (addresses.size == 0) {
                    // Turns an empty result into an error so that addresses[0] below never sees an
                    // empty list.
                    throw NoAddressFoundException()
                }
            }
            .map { addresses -> addresses[0] }
            .map { address -> address.toHumanReadableAddress() }
    }

    companion object {
        /**
         * JvmName avoids a JVM signature clash with the Context extension below, which also
         * compiles to a method taking just a Context.
         */
        @JvmName("searchAddressFor") fun searchAddress(context: Context) = context.searchAddress()

        fun Context.searchAddress() =
            SearchAddress(
                SchedulerProvider.schedulerProvider(),
                Geocoder(this, Locale.ENGLISH)
            )
    }
}
