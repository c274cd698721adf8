// Stand-in for the ads SDK's interstitial (ads are not rebuilt): a load makes it ready at once, and
// as nothing is really shown, showing it tells its listener at once that it closed.
package d.b.b.a.a;

import android.content.Context;

public class k {

    public String adUnitId;
    public boolean loaded;
    public c_2 listener;

    public k(Context context) {
    }

    /** Sets the ad unit id. */
    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void b(e request) {
        loaded = true;
    }

    /** Whether an ad is ready to show. */
    public boolean a() {
        return loaded;
    }

    /** Sets the listener. */
    public void c(c_2 listener) {
        this.listener = listener;
    }

    /** Shows the ready ad, which is then used up. */
    public void f() {
        loaded = false;
        if (listener != null) {
            listener.m();
        }
    }
}
