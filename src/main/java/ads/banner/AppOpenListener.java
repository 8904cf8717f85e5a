/*
 * Handles an app-open ad's full-screen events for an AppOpenManager: it sets the static
 * isShowingAd flag while the ad is on screen, and after a dismissal it clears the flag and
 * requests a new ad.
 */
package ads.banner;

import com.dorraro.saver.business.statusviewer.free.ads.AppOpenManager;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public class AppOpenListener extends FullScreenContentCallback {

    public final AppOpenManager manager;

    public AppOpenListener(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // The shown ad is dropped before loadAd runs, so it cannot be shown again.
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }

    /**
     * A failure to show changes neither the flag nor the stored ad.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) { }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}
