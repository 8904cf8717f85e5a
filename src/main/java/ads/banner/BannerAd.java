package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.RemoteException;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.AdManager;
import com.google.android.gms.internal.ads.RemoteAd;

/**
 * Lifecycle calls reach the banner only after showBanner's posted task has created bannerView;
 * until then they do nothing.
 */
public class BannerAd extends AppCompatActivity{

    public static final int DEFAULT_INDEX = 0;

    public AdFreeCheck adGate;
    public AdView bannerView;
    public Activity activity;

    @Override
    public void onPause(){
        BaseAdView adView = bannerView;
        if (adView != null) {
            // Forward the pause to the loaded remote ad, if there is one
            AdManager adManager = adView.adManager;
            // A RemoteException is only logged, so super.onPause still runs.
            try {
                RemoteAd remoteAd = adManager.remoteAd;
                if (remoteAd != null) {
                    remoteAd.pause();
                }
            } catch (RemoteException e) {
                AdLog.w("#007 Could not call remote method.", e);
            }
        }
        // The ad is paused before the activity itself; onResume uses the reverse order.
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseAdView adView = bannerView;
        if (adView != null) {
            // Forward the resume to the loaded remote ad, if there is one
            AdManager adManager = adView.adManager;
            try {
                RemoteAd remoteAd = adManager.remoteAd;
                if (remoteAd != null) {
                    remoteAd.resume();
                }
            } catch (RemoteException e) {
                AdLog.w("#007 Could not call remote method.", e);
            }
        }
    }

    @Override
    public void onDestroy() {
        BaseAdView adView = bannerView;
        if (adView != null) {
            // Forward the destroy to the loaded remote ad, if there is one
            AdManager adManager = adView.adManager;
            try {
                RemoteAd remoteAd = adManager.remoteAd;
                if (remoteAd != null) {
                    remoteAd.destroy();
                }
            } catch (RemoteException e) {
                AdLog.w("#007 Could not call remote method.", e);
            }
        }
        // The ad is destroyed before the activity's own teardown.
        super.onDestroy();
    }

    public BannerAd(Activity activity) {
        this.activity = activity;
    }

    public void openActivity(Activity screen, String type) {
        // Starts a new instance of the given activity's class from the stored activity, passing
        // type as an extra.
        Intent intent = new Intent(activity, screen.getClass());
        intent.putExtra("Type", type);
        this.activity.startActivity(intent);
    }

    public void showBanner(final FrameLayout container){
        adGate = new AdFreeCheck(this.activity);

        if(!adGate.isAdDisabled()){
            container.setVisibility(View.VISIBLE);
            // Posting defers the work until the container has a chance to be laid out, so getWidth
            // is usually non-zero.
            container.post(new Runnable() {
                @Override
                public void run() {
                    bannerView = new AdView(BannerAd.this.activity);
                    bannerView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
                    // Repeated calls replace the previous banner instead of stacking, and only the
                    // newest one receives lifecycle calls.
                    container.removeAllViews();
                    container.addView(bannerView);

                    Display display = activity.getWindowManager().getDefaultDisplay();
                    DisplayMetrics outMetrics = new DisplayMetrics();
                    display.getMetrics(outMetrics);

                    float density = outMetrics.density;

                    float adWidthPixels = container.getWidth();

                    // If the ad hasn't been laid out, default to the full screen width.
                    if (adWidthPixels == 0) {
                        adWidthPixels = outMetrics.widthPixels;
                    }

                    // Pixels become dp, truncated: 1080 px at density 3.0 gives 360.
                    int adWidth = (int) (adWidthPixels / density);
                    AdSize adSize = getCurrentBannerSizeSticky(BannerAd.this.activity, adWidth);
                    adSize.adaptive = true;

                    bannerView.setAdSize(adSize);

                    // Create an ad request and load the adaptive banner ad.
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = new AdRequest(builder);
                    bannerView.loadAd(adRequest);

                }
            });
        }
        else{
            container.setVisibility(View.GONE);

        }

    }

    /**
     * Screen height 640 dp and width 360 give cap min(90, 96) = 90 and height round(56.25) = 56,
     * so 360x56.
     */
    private  AdSize getCurrentBannerSizeSticky(Context context, int adWidth) {
        // Determine the screen height in dp
        int screenHeight = getScreenHeight(context);
        // Without a screen height, the invalid size is returned instead.
        if (screenHeight == -1) {
            return AdSize.INVALID;
        }

        // The 50 dp floor wins over this cap: a 200 dp screen gives cap 30 but height 50.
        int maxHeight = Math.min(90, Math.round(screenHeight * 0.15f));

        // Determine the optimal banner height for the interactive banner
        int adHeight;
        if (adWidth > 655) {
            adHeight = Math.round(90 * (adWidth / 728f));
        } else if (adWidth > 632) {
            adHeight = 81;
        } else if (adWidth > 526) {
            adHeight = Math.round(60 * (adWidth / 468f));
        } else if (adWidth > 432) {
            adHeight = 68;
        } else {
            adHeight = Math.round(50 * (adWidth / 320f));
        }
        // Return the optimal size with a minimum height of 50dp
        return new AdSize(adWidth, Math.max(Math.min(adHeight, maxHeight), 50));
    }


    /**
     * A 1920 px height at density 3.0 gives 640 dp.
     */
    private int getScreenHeight(Context context) {
        // Returns the screen height in dp, or -1 if it cannot be determined
        if (context == null) {
            return -1;
        }
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        Resources resources = appContext.getResources();
        if (resources == null) {
            return -1;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (displayMetrics == null) {
            return -1;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return -1;
        }
        // The requested orientation is the current one, so the height is used
        int orientation = configuration.orientation;
        return Math.round((orientation == orientation ? displayMetrics.heightPixels
                : displayMetrics.widthPixels) / displayMetrics.density);
    }

}
