/*
 * Receives lifecycle callbacks for every activity of the application and counts the started ones;
 * a start that takes the count to 1 shows the loaded ad, unless the previous stop was a
 * configuration change. loadAd keeps at most one load in flight, and showAdIfAvailable falls back
 * to loading when nothing can be shown. isShowingAd is static, and nothing in this class writes
 * it.
 */
package com.dorraro.saver.business.statusviewer.free.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import ads.banner.AppOpenListener;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.AdRequest;

/**
 * Keeps an app-open ad loaded and shows it when the app comes to the foreground, that is, when
 * the number of started activities goes from 0 to 1 other than through a configuration change.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {

    private static final String AD_UNIT_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";

    /** True while an app-open ad shows. */
    public static boolean isShowingAd = false;

    /** The loaded ad, or null while none is loaded. */
    public AppOpenAd appOpenAd;

    private final Application application;
    private Activity currentActivity;
    private int startedActivities;
    /**
     * Set from the last stopped activity, then read and cleared by the next start. Example:
     * rotating the only activity stops it (count 0, flag true), then its new instance starts
     * (count 1) and no ad is shown.
     */
    private boolean changingConfigurations;
    private boolean isLoadingAd;

    public AppOpenManager(Application application) {
        this.application = application;
        application.registerActivityLifecycleCallbacks(this);
        loadAd();
    }

    /** Loads an ad into appOpenAd, unless one is loaded or loading. */
    public void loadAd() {
        if (isLoadingAd || appOpenAd != null) {
            return;
        }
        isLoadingAd = true;
        AppOpenAd.load(application, AD_UNIT_ID, new AdRequest(new AdRequest.Builder()), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                isLoadingAd = false;
                appOpenAd = ad;
            }
        });
    }

    /** Shows the loaded ad over the current activity if none is showing; otherwise loads one. */
    public void showAdIfAvailable() {
        if (!isShowingAd && appOpenAd != null && currentActivity != null) {
            appOpenAd.setFullScreenContentCallback(new AppOpenListener(this));
            appOpenAd.show(currentActivity);
        } else {
            // loadAd returns at once if an ad is already loaded, so this only loads when appOpenAd
            // is null.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
        // During a switch the next activity starts before the previous one stops, so the count
        // goes from 1 to 2 and no ad is shown.
        startedActivities++;
        if (startedActivities == 1 && !changingConfigurations) {
            showAdIfAvailable();
        }
        changingConfigurations = false;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
        changingConfigurations = activity.isChangingConfigurations();
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }
}
