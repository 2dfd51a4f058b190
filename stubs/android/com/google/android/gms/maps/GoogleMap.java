// Stand-in for Google Maps' com.google.android.gms.maps.GoogleMap: keeps the markers and the camera
// and hands the taps its MapView receives to the map click listener. getMarkers, getCameraTarget and
// getCameraZoom are not in the real class: they let a host or a test read the map's state.
package com.google.android.gms.maps;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    public interface OnMapClickListener {
        void onMapClick(@NonNull LatLng point);
    }

    private final List<MarkerOptions> mMarkers = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private LatLng mCameraTarget = new LatLng(0.0, 0.0);
    private float mCameraZoom = 2f;
    private boolean mMyLocationEnabled;
    private OnMapClickListener mOnMapClickListener;

    GoogleMap() {
    }

    public void addMarker(@NonNull MarkerOptions options) {
        mMarkers.add(options);
    }

    public void clear() {
        mMarkers.clear();
    }

    public void moveCamera(@NonNull CameraUpdate update) {
        mCameraTarget = update.mTarget;
        mCameraZoom = update.mZoom;
    }

    public void setOnMapClickListener(@Nullable OnMapClickListener listener) {
        mOnMapClickListener = listener;
    }

    @NonNull
    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public void setMyLocationEnabled(boolean enabled) {
        mMyLocationEnabled = enabled;
    }

    /** The markers added since the last clear, oldest first. */
    public List<MarkerOptions> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    public LatLng getCameraTarget() {
        return mCameraTarget;
    }

    public float getCameraZoom() {
        return mCameraZoom;
    }

    /** Called by MapView for a tap on the map. */
    void onTap(LatLng point) {
        if (mOnMapClickListener != null) {
            mOnMapClickListener.onMapClick(point);
        }
    }
}
