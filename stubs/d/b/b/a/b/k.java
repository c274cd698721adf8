// Stand-in for the ads SDK's logger (ads are not rebuilt).
package d.b.b.a.b;

import android.util.Log;

public class k {

    public static void o2(String message) {
        Log.w("Ads", message);
    }

    public static void e2(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}
