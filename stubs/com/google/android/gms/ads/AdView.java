// Stand-in for the ads SDK's banner view (the SDK is not served and ads are not rebuilt): a plain
// placeholder colour is shown once a request loads it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner for the request. */
    public void loadAd(AdRequest request) {
        // Nothing is fetched; the SDK loads a banner over the network.
        setBackgroundColor(Color.LTGRAY);
    }
}
