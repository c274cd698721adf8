// Stand-in for the ads SDK's ad listener (ads are not rebuilt).
package com.google.android.gms.ads;

/**
 * Only onAdClosed is offered; the SDK's AdListener also has onAdLoaded, onAdFailedToLoad and
 * onAdOpened.
 */
public abstract class AdListener {

    /** The ad was closed. */
    public void onAdClosed() {
    }
}
