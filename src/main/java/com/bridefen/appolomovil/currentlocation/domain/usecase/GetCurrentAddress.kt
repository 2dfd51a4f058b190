/*
 * Turns the device's current location into a single readable address string. createObservable
 * chains a GetCurrentLocation execution into a Geocoder reverse lookup. It fails with
 * NoAddressFoundException when nothing matches and otherwise formats the first match. The
 * companion builds the use case from a Context and a GoogleApiClient, with an English-locale
 * Geocoder.
 */
package com.bridefen.appolomovil.currentlocation.domain.usecase

import android.content.Context
import android.location.Geocoder

import com.google.android.gms.common.api.GoogleApiClient
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.utils.exception.NoAddressFoundException
import com.bridefen.appolomovil.utils.extensions.toHumanReadableAddress
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

import java.util.Locale

class GetCurrentAddress(schedulerProvider: BaseSchedulerProvider,
                        private val mGetCurrentLocation: GetCurrentLocation,
                        private val mGeocoder: Geocoder)
  : UseCase<String>(schedulerProvider) {

  // Reverse-geocodes the current location and keeps the first match
  override fun createObservable(): Observable<String> {
    // Up to 100 matches are requested but only the first is used. The !! turns a null result into
    // an exception, which Rx delivers as onError.
    return mGetCurrentLocation.execute().map { location -> mGeocoder.getFromLocation(location.latitude, location.longitude, 100)!! }
        .doOnNext { addresses -> if (addresses.isEmpty()) throw NoAddressFoundException() }
        .map { addresses -> addresses[0] }
        .map { it.toHumanReadableAddress() }
  }

  companion object {
    /**
     * The extension below compiles to the same JVM signature (Context, GoogleApiClient), so the
     * JvmName is needed to avoid a declaration clash.
     */
    @JvmName("getCurrentAddressFor") fun getCurrentAddress(context: Context, googleApiClient: GoogleApiClient) = context.getCurrentAddress(googleApiClient)

    fun Context.getCurrentAddress(googleApiClient: GoogleApiClient): GetCurrentAddress = GetCurrentAddress(SchedulerProvider.schedulerProvider(), with(GetCurrentLocation) { getCurrentLocation(googleApiClient) }, Geocoder(applicationContext, Locale.ENGLISH))
  }


}
