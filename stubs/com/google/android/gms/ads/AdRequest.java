// Stand-in for the ads SDK's ad request (ads are not rebuilt).
package com.google.android.gms.ads;

public class AdRequest {

    /**
     * The builder is ignored; the SDK's builder collects options such as keywords and makes the
     * request with build().
     */
    public AdRequest(Builder builder) {
    }

    /** Builder of a request. */
    public static class Builder {
    }
}
