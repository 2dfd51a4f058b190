// Stand-in for Google Play services' com.google.android.gms.location.LocationListener: receives the
// fixes that the fused location stand-in forwards from the platform LocationManager.
package com.google.android.gms.location;

import android.location.Location;

import androidx.annotation.NonNull;

public interface LocationListener {
    void onLocationChanged(@NonNull Location location);
}
