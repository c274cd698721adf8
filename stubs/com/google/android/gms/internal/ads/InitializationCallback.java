// Stand-in for the ads SDK's initialisation callback (ads are not rebuilt).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class InitializationCallback {

    public InitializationCallback(MobileAdsSettingManager settingManager, Context context) {
    }
}
