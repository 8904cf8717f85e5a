// Stand-in for the ad SDK, written from this project's callers (BannerAd, AppOpenManager).
// No network.
package com.google.android.gms.ads;

/** An ad request, built from an AdRequest.Builder. The stand-in's requests carry nothing. */
public class AdRequest {

    /**
     * The builder is ignored and Builder has no build(); the SDK's AdRequest keeps what its
     * builder set.
     */
    public AdRequest(Builder builder) {
    }

    /** The builder of an ad request. */
    public static class Builder {
    }
}
