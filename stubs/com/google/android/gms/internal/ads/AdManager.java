// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package com.google.android.gms.internal.ads;

/** An ad view's ad manager. */
public class AdManager {

    /** The loaded remote ad, or null before an ad is loaded. */
    public RemoteAd remoteAd;
}
