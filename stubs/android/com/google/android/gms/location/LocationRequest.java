// Stand-in for Google Play services' com.google.android.gms.location.LocationRequest: the interval
// and priority of location updates.
package com.google.android.gms.location;

public final class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    private long mInterval = 3600000L;
    private int mPriority = 102; // balanced power accuracy, the real default

    public LocationRequest() {
    }

    public long getInterval() {
        return mInterval;
    }

    public void setInterval(long millis) {
        mInterval = millis;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        mPriority = priority;
    }
}
