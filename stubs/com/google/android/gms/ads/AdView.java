// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package com.google.android.gms.ads;

import android.content.Context;

/** The banner view. */
public class AdView extends BaseAdView {

    public AdView(Context context) {
        super(context);
    }
}
