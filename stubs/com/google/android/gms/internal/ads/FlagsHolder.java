// Stand-in for the ads SDK's holder of its flags (ads are not rebuilt).
package com.google.android.gms.internal.ads;

public class FlagsHolder {

    public static final FlagsHolder instance = new FlagsHolder();
    public final Flags flags = new Flags();
}
