// Stand-in for the ads SDK's logger (ads are not rebuilt).
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdsLog {

    public static void warn(String message) {
        Log.w("Ads", message);
    }

    public static void error(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
