// Stand-in for the ads SDK's fallback initialisation status (ads are not rebuilt).
package com.google.android.gms.internal.ads;

public class FallbackInitializationStatus {

    public FallbackInitializationStatus(MobileAdsSettingManager settingManager) {
    }
}
