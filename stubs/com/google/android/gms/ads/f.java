// Stand-in for the ad SDK, written from this project's callers (BannerAd, AppOpenManager).
// No network.
package com.google.android.gms.ads;

/** An ad request, built from an f.a. The stand-in's requests carry nothing. */
public class f {

    public f(a builder) {
    }

    /** The builder of an ad request. */
    public static class a {
    }
}
