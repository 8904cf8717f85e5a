// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package d.d.b.a.a;

import android.content.Context;

/** The banner view. */
public class i extends k {

    public i(Context context) {
        super(context);
    }
}
