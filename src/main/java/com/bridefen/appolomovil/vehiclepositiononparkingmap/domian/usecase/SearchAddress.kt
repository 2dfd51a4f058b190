/*
 * Turns a latitude and longitude, passed in as the use case's request value, into one
 * human-readable address string by reverse geocoding with the injected Geocoder. It emits that
 * string as a single-item Observable, or an error when no address matches.
 */
package com.bridefen.appolomovil.vehiclepositiononparkingmap.domian.usecase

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

class SearchAddress(
    schedulerProvider: BaseSchedulerProvider,
    private val mGeocoder: Geocoder
) : UseCase<String>(schedulerProvider) {

    override fun createObservable(): Observable<String> {
        val locationAddress = Location("")
        // The request value must already be a LocationToAddress when the observable is built;
        // otherwise this cast or the !! on the next line throws.
        val locationToAddress = mRequestValue as LocationToAddress?
        locationAddress.latitude = locationToAddress!!.latitude
        locationAddress.longitude = locationToAddress.longitude

        return Observable.just(locationAddress)
            .map { location ->
                mGeocoder.getFromLocation(location.latitude, location.longitude, 100)!!
            }
            .doOnNext { addresses ->
                if (addresses.size == 0)
                    // Throwing inside the stream turns into an onError signal for the subscriber,
                    // so the indexing below never runs on an empty list.
                    throw NoAddressFoundException()
            }
            .map { addresses -> addresses[0] }
            .map { address -> address.toHumanReadableAddress() }
    }

    companion object {
        @JvmName("searchAddressFor") fun searchAddress(context: Context) = context.searchAddress()

        /**
         * Builds the use case with the shared scheduler provider and a Geocoder bound to this
         * context that returns English text.
         */
        fun Context.searchAddress() = SearchAddress(SchedulerProvider.schedulerProvider(), Geocoder(this, Locale.ENGLISH))
    }
}
