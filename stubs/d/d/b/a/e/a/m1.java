// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package d.d.b.a.e.a;

/** An ad view's ad manager. */
public class m1 {

    /** The loaded remote ad, or null before an ad is loaded. */
    public u i;
}
