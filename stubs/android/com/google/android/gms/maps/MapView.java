// Stand-in for Google Maps' com.google.android.gms.maps.MapView: a plain view (no tiles are drawn)
// that hands its GoogleMap to getMapAsync callbacks and turns taps into map clicks. A tap at a pixel
// becomes the point at that offset from the camera target (256 dp per 360 degrees at zoom 0);
// performClick() taps the camera target itself.
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.maps.model.LatLng;

public class MapView extends FrameLayout {
    private final GoogleMap mMap = new GoogleMap();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private float mDownX;
    private float mDownY;

    public MapView(@NonNull Context context) {
        super(context);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStart() {
    }

    public void onStop() {
    }

    public void onDestroy() {
    }

    /** The callback receives this view's map on the main looper, as the real call does. */
    public void getMapAsync(@NonNull final OnMapReadyCallback callback) {
        mMainHandler.post(() -> callback.onMapReady(mMap));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    mMap.onTap(pointAt(event.getX(), event.getY()));
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    public boolean performClick() {
        super.performClick();
        mMap.onTap(mMap.getCameraTarget());
        return true;
    }

    /** The map point shown at pixel (x, y) of this view. */
    private LatLng pointAt(float x, float y) {
        LatLng target = mMap.getCameraTarget();
        double degreesPerPixel = 360.0
                / (256.0 * getResources().getDisplayMetrics().density * Math.pow(2.0, mMap.getCameraZoom()));
        double dx = x - getWidth() / 2.0;
        double dy = y - getHeight() / 2.0;
        return new LatLng(
                target.latitude - dy * degreesPerPixel * Math.cos(Math.toRadians(target.latitude)),
                target.longitude + dx * degreesPerPixel);
    }
}
