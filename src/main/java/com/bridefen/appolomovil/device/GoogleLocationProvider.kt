/*
 * Supplies the device's last known location through the fused location API of a GoogleApiClient,
 * wrapped in a Single. Permission and GPS checks run when getCurrentLocation is called, and each
 * failure becomes a typed exception error. The location lookup itself runs only when the Single is
 * subscribed.
 */
package com.bridefen.appolomovil.device

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager

import androidx.core.app.ActivityCompat

import com.google.android.gms.common.api.GoogleApiClient
import com.google.android.gms.location.LocationServices
import com.bridefen.appolomovil.utils.exception.GpsNotEnabledException
import com.bridefen.appolomovil.utils.exception.LocationNotFoundException
import com.bridefen.appolomovil.utils.exception.NoGpsPermissionGrantedException

import io.reactivex.Single

/**
 * Instances come only from the companion factory.
 */
class GoogleLocationProvider private constructor(private val mGoogleApiClient: GoogleApiClient) :
    LocationProvider {

    companion object {
        fun googleLocationProvider(googleApiClient: GoogleApiClient) =
            GoogleLocationProvider(googleApiClient)
    }

    override fun getCurrentLocation(): Single<Location> {
        val context = mGoogleApiClient.context

        // These checks run at call time, not at subscription, so the returned Single is already
        // failed if fine location permission is missing or GPS is off.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return Single.error(NoGpsPermissionGrantedException())
        } else if (!checkIfGpsIsEnabled(context)) {
            return Single.error(GpsNotEnabledException())
        }

        // Each subscription queries the last location again; a null result is reported as
        // LocationNotFoundException instead of an emission.
        return Single.create { emitter ->
            val location = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiClient)
            if (location == null) {
                emitter.onError(LocationNotFoundException())
                return@create
            }
            emitter.onSuccess(location)
        }
    }

    /**
     * Only the GPS provider is consulted, so network-based location being on does not count as
     * enabled.
     */
    override fun checkIfGpsIsEnabled(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }
}
