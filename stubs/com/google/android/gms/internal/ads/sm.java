// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

/** Holds the ad SDK's Handler on the main thread. */
public final class sm {

    public static final Handler b = new Handler(Looper.getMainLooper());

    private sm() {
    }
}
