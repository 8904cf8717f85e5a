/*
 * Creates one AppOpenManager per process at startup; its constructor registers the lifecycle
 * callbacks and starts loading an ad.
 */
package com.dorraro.saver.business.statusviewer.free.ads;

import android.app.Application;

/** The application: it creates the manager of the app-open ad. */
public class StatusApplication extends Application {

    public AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        appOpenManager = new AppOpenManager(this);
    }
}
