// Stand-in for the ads SDK's feature flag (ads are not rebuilt): a flag with its default value.
package com.google.android.gms.internal.ads;

public class Flag<T> {

    public final T defaultValue;

    public Flag(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
