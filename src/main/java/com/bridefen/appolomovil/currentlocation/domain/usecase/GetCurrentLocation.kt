/*
 * Exposes a LocationProvider's current-location request as a UseCase stream, run on the schedulers
 * the UseCase base receives. The presenter executes it directly, and GetCurrentAddress executes it
 * to get coordinates for geocoding. The companion wires it to GoogleLocationProvider for a given
 * GoogleApiClient.
 */
package com.bridefen.appolomovil.currentlocation.domain.usecase

import android.content.Context
import android.location.Location

import com.google.android.gms.common.api.GoogleApiClient
import com.bridefen.appolomovil.UseCase
import com.bridefen.appolomovil.device.GoogleLocationProvider
import com.bridefen.appolomovil.device.LocationProvider
import com.bridefen.appolomovil.utils.schedulers.BaseSchedulerProvider
import com.bridefen.appolomovil.utils.schedulers.SchedulerProvider

import io.reactivex.Observable

class GetCurrentLocation(schedulerProvider: BaseSchedulerProvider, private val mLocationProvider: LocationProvider)
  : UseCase<Location>(schedulerProvider) {

  /**
   * Converted to Observable because that is the type createObservable must return.
   */
  override fun createObservable(): Observable<Location> = mLocationProvider.getCurrentLocation().toObservable()

  companion object {
    // Renamed on the JVM because the extension below compiles to the same (Context,
    // GoogleApiClient) signature.
    @JvmName("getCurrentLocationFor") fun getCurrentLocation(context: Context, googleApiClient: GoogleApiClient) = context.getCurrentLocation(googleApiClient)

    fun Context.getCurrentLocation(googleApiClient: GoogleApiClient): GetCurrentLocation = GetCurrentLocation(SchedulerProvider.schedulerProvider(), GoogleLocationProvider.googleLocationProvider(googleApiClient))
  }


}
