// Stand-in for the ad SDK, written from this project's callers (AppOpenListener,
// AppOpenManager). No network.
package com.google.android.gms.ads;

/** The full-screen content callback of an ad. Each method does nothing unless overridden. */
public abstract class FullScreenContentCallback {

    /**
     * Lacks the SDK's onAdClicked and onAdImpression hooks, so nothing here reports clicks or
     * impressions.
     */
    public FullScreenContentCallback() {
    }

    /** The ad was dismissed. */
    public void onAdDismissedFullScreenContent() {
    }

    /** The ad failed to show. */
    public void onAdFailedToShowFullScreenContent(AdError adError) {
    }

    /** The ad was shown. */
    public void onAdShowedFullScreenContent() {
    }
}
