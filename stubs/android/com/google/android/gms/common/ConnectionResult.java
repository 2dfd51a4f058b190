// Stand-in for Google Play services' com.google.android.gms.common.ConnectionResult (the library only
// talks to the Play services app, which no machine here has): the result codes the app compares with.
package com.google.android.gms.common;

public final class ConnectionResult {
    public static final int SUCCESS = 0;
}
