// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package com.google.android.gms.ads;

/** An ad size in dp. */
public class AdSize {

    /** The size BannerAd returns when the screen height is unknown: 0x0, nothing to show. */
    public static final AdSize INVALID = new AdSize(0, 0);

    /** A flag BannerAd sets on the size it picks; the stand-in does not read it. */
    public boolean adaptive;

    private final int width;
    private final int height;

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** The width in dp. */
    public int getWidth() {
        // Returns the stored dp width; the SDK's AdSize also offers getWidthInPixels(Context),
        // which this stub lacks.
        return width;
    }

    /** The height in dp. */
    public int getHeight() {
        return height;
    }
}
