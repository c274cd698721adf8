// Stand-in for the ads SDK's app-id holder (ads are not rebuilt).
package com.google.android.gms.internal.ads;

import android.content.Context;

public class AppIdHolder {

    public static AppIdHolder instance;
    public String appId;

    public void setAppId(Context context, String appId) {
        this.appId = appId;
    }
}
