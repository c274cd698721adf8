// Stand-in for the ads SDK's interstitial (ads are not rebuilt): a load makes it ready at once, and
// as nothing is really shown, showing it tells its listener at once that it closed.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {

    public String adUnitId;
    public boolean loaded;
    public AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        loaded = true;
    }

    /** Whether an ad is ready to show. */
    public boolean isLoaded() {
        return loaded;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Shows the ready ad, which is then used up. */
    public void show() {
        // Also runs with nothing loaded, still calling onAdClosed; the SDK then shows nothing.
        loaded = false;
        if (listener != null) {
            listener.onAdClosed();
        }
    }
}
