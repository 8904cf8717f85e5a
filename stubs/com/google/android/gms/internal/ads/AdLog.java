// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package com.google.android.gms.internal.ads;

import android.util.Log;

/** The ad SDK's logging. */
public final class AdLog {

    private AdLog() {
    }

    public static void w(String message, Throwable error) {
        Log.w("Ads", message, error);
    }
}
