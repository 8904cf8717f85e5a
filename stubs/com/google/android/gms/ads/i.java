// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package com.google.android.gms.ads;

import android.content.Context;

/** The banner view. */
public class i extends k {

    public i(Context context) {
        super(context);
    }
}
