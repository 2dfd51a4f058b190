// Stand-in for Google Maps' com.google.android.gms.maps.UiSettings: whether the map's gestures are on.
// isAllGesturesEnabled is not in the real class; the app's Kotlin reads the setter as a property.
package com.google.android.gms.maps;

public final class UiSettings {
    private boolean mAllGesturesEnabled = true;

    UiSettings() {
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mAllGesturesEnabled = enabled;
    }

    public boolean isAllGesturesEnabled() {
        return mAllGesturesEnabled;
    }
}
