// Stand-in for the ads SDK's feature flags (ads are not rebuilt): each flag reads its default.
package com.google.android.gms.internal.ads;

import android.content.Context;

public class Flags {

    /** Whether the SDK's initialisation is available. */
    public static final Flag<Boolean> INITIALIZATION_AVAILABLE = new Flag<>(false);

    public static void initialize(Context context) {
    }

    public <T> T get(Flag<T> flag) {
        return flag.defaultValue;
    }
}
