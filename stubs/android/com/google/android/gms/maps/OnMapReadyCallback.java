// Stand-in for Google Maps' com.google.android.gms.maps.OnMapReadyCallback: receives the map of a MapView.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {
    void onMapReady(@NonNull GoogleMap googleMap);
}
