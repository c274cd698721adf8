// Stand-in for the ads SDK's adapter initializer (ads are not rebuilt).
package com.google.android.gms.internal.ads;

public class AdapterInitializer {
}
