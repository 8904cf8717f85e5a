/*
 * Shows the launch screen with a BannerAd helper kept in navigator, then hands control to
 * SplashLauncher once DELAY_MS milliseconds have passed.
 */
package com.dorraro.saver.business.statusviewer.free.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import ads.banner.BannerAd;
import app.ui.dialogs.SplashLauncher;

/**
 * Launch screen of a returning user: after a short delay, SplashLauncher opens MainActivity.
 */
public class SplashActivity extends AppCompatActivity {
    public static final long DELAY_MS = 1000;

    public BannerAd navigator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        navigator = new BannerAd(this);
        // Posted on the main looper, so SplashLauncher runs on the UI thread one second after
        // onCreate.
        new Handler(Looper.getMainLooper()).postDelayed(new SplashLauncher(this), DELAY_MS);
    }
}
