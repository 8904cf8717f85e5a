/*
 * Acts as a privacy-policy gate at launch. On a first run it shows activity_privacy and waits for
 * the accept or decline click. Once the "accept" flag in the "policy" preferences is true, later
 * launches skip straight to SplashActivity. Accepting stores the flag and opens MainActivity;
 * declining only finishes.
 */
package com.dorraro.saver.business.statusviewer.free.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import androidx.appcompat.app.AppCompatActivity;

import com.dorraro.saver.business.statusviewer.free.R;

public class PrivacyPolicy extends AppCompatActivity {
    public SharedPreferences preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The white status bar with dark icons needs M for the light flag and Lollipop for the
        // color call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
        }
        setContentView(R.layout.activity_privacy);
        preferences = getSharedPreferences("policy",MODE_PRIVATE);
        // The flag defaults to false when absent, so a fresh install shows the policy.
        boolean notFirstTime = preferences.getBoolean("accept",false);
        if(!notFirstTime){
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.white));
            }
            setContentView(R.layout.activity_privacy);
        }
        else{
            // Returning users go to SplashActivity, and finish() drops this screen from the back
            // stack.
            startActivity(new Intent(PrivacyPolicy.this, SplashActivity.class));
            finish();
        }

    }

    public void onAcceptClick(View view){
        // apply() saves in the background, and the flag is read again on the next onCreate, which
        // then skips the policy.
        preferences.edit().putBoolean("accept",true).apply();
        startActivity(new Intent(PrivacyPolicy.this,MainActivity.class));
        finish();
    }

    public void onDeclineClick(View view){
        finish();
    }
}
