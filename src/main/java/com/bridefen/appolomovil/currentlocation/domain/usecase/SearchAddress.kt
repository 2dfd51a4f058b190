/*
 * Turns a latitude and longitude into one readable address string as a reactive use case. The
 * coordinates come from the request value held by the UseCase base class and go into a Location.
 * That Location is looked up through the injected Geocoder, and the first match is formatted. An
 * empty lookup ends the stream with NoAddressFoundException.
 */
package com.bridefen.appolomovil.currentlocation.domain.usecase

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
        // The request value must be a LocationToAddress set before this runs; any other type fails
        // this cast.
        val requestValue = mRequestValue as LocationToAddress

        val location = Location("").also {
            it.latitude = requestValue.latitude
            it.longitude = requestValue.longitude
        }

        return Observable.just(location)
            .map {
                // Runs on subscription and asks for up to 100 matches; a null result throws here
                // and reaches subscribers as an error.
                mGeocoder.getFromLocation(it.latitude, it.longitude, 100)!!
            }
            .doOnNext {
                // Throwing inside doOnNext turns an empty result into onError, so the index below
                // never sees an empty list.
                if (it.size == 0) throw NoAddressFoundException()
            }
            .map { it[0] }
            .map { it.toHumanReadableAddress() }
    }

    companion object {

        /**
         * Utility method to create this use case with a factory function.
         * @return use case using [SchedulerProvider] as scheduler [BaseSchedulerProvider]
         */
        @JvmName("searchAddressFor") fun searchAddress(context: Context) = context.searchAddress()

        /**
         * Uses the default scheduler provider and an English-locale Geocoder bound to this
         * Context.
         */
        fun Context.searchAddress(): SearchAddress =
            SearchAddress(
                SchedulerProvider.schedulerProvider(),
                Geocoder(this, Locale.ENGLISH))
    }
}
