// Stand-in for the ad SDK, written from this project's callers (BannerAd, AppOpenListener,
// AppOpenManager). No network.
package com.google.android.gms.ads;

/** An ad error: why an ad could not be shown. */
public class AdError {

    private final String message;

    /**
     * Takes only a message; the SDK's AdError also carries a code and a domain.
     */
    public AdError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
