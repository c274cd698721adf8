// Stand-in for the ads SDK's settings manager (ads are not rebuilt): one per process.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class MobileAdsSettingManager {

    public static MobileAdsSettingManager instance;
    public final Object lock = new Object();
    /** Initialisation started, and finished. */
    public boolean isInitializing;
    public boolean isInitialized;
    public AdsService adsService;
    public FallbackInitializationStatus initializationStatus;

    public static MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** Connects the ads service. */
    public void connectAdsService(Context context) {
        if (adsService == null) {
            adsService = new AdsService();
        }
    }

    /** The SDK's version. */
    public String getVersionString() {
        return "0.1";
    }
}
