// Stand-in for the ad SDK's app-open ad, written from this project's callers (AppOpenManager,
// AppOpenListener). No network.
package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * An app-open ad. Loading needs no network: the loaded ad is posted to the callback on the main
 * looper. show(Activity) calls the content callback's onAdShowedFullScreenContent(); dismiss(),
 * standing for the user closing the ad, calls its onAdDismissedFullScreenContent(). An ad shows
 * once; showing it again calls onAdFailedToShowFullScreenContent(AdError).
 */
public class AppOpenAd {

    /** Receives the loaded ad. */
    public abstract static class AppOpenAdLoadCallback {
        public abstract void onAdLoaded(AppOpenAd ad);
    }

    private FullScreenContentCallback callback;
    private boolean shown;
    private boolean showing;

    private AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request, final AppOpenAdLoadCallback callback) {
        // Always succeeds on the next turn of the main looper and ignores the context, unit id and
        // request. The SDK fetches over the network and can report a failure through
        // onAdFailedToLoad, which this callback lacks.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onAdLoaded(new AppOpenAd());
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity) {
        if (shown) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError("The ad has already been shown."));
            }
            return;
        }
        shown = true;
        showing = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
        }
    }

    /** Closes the ad, as the user would. Does nothing unless the ad is showing. */
    public void dismiss() {
        // dismiss() and isShowing() have no counterpart in the SDK's AppOpenAd, where only the
        // user closes a shown ad.
        if (!showing) {
            return;
        }
        showing = false;
        if (callback != null) {
            callback.onAdDismissedFullScreenContent();
        }
    }

    public boolean isShowing() {
        return showing;
    }
}
