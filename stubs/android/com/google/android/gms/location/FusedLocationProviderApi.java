// Stand-in for Google Play services' com.google.android.gms.location.FusedLocationProviderApi: hands
// on to the platform android.location.LocationManager of the client's context.
package com.google.android.gms.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import com.google.android.gms.common.api.GoogleApiClient;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("MissingPermission")
public final class FusedLocationProviderApi {
    private static final String FUSED_PROVIDER = "fused";
    private static final String[] PROVIDERS =
            {LocationManager.GPS_PROVIDER, FUSED_PROVIDER, LocationManager.NETWORK_PROVIDER};

    /** The platform listener registered for each app listener, with the manager it is registered on. */
    private final Map<LocationListener, Registration> mRegistrations = new HashMap<>();

    FusedLocationProviderApi() {
    }

    private static LocationManager locationManager(GoogleApiClient client) {
        return (LocationManager) client.getContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /** The newest last known location of the GPS, fused and network providers, or null when none has one. */
    public Location getLastLocation(GoogleApiClient client) {
        LocationManager manager = locationManager(client);
        List<String> known = manager.getAllProviders();
        Location best = null;
        for (String provider : PROVIDERS) {
            if (!known.contains(provider)) {
                continue;
            }
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best;
    }

    /** Registers on the GPS provider at the request's interval; the fixes reach listener on the main looper. */
    public void requestLocationUpdates(GoogleApiClient client, LocationRequest request, final LocationListener listener) {
        removeLocationUpdates(client, listener);
        LocationManager manager = locationManager(client);
        android.location.LocationListener platformListener = new android.location.LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                listener.onLocationChanged(location);
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Only the GPS provider is registered, with no minimum distance, and the request's
        // priority is never read; the real fused provider chooses its sources by that priority.
        manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, request.getInterval(), 0f,
                platformListener, Looper.getMainLooper());
        mRegistrations.put(listener, new Registration(manager, platformListener));
    }

    public void removeLocationUpdates(GoogleApiClient client, LocationListener listener) {
        Registration registration = mRegistrations.remove(listener);
        if (registration != null) {
            registration.mManager.removeUpdates(registration.mListener);
        }
    }

    private static final class Registration {
        final LocationManager mManager;
        final android.location.LocationListener mListener;

        Registration(LocationManager manager, android.location.LocationListener listener) {
            mManager = manager;
            mListener = listener;
        }
    }
}
