/*
 * Runs the home screen: a navigation drawer and click handlers open the live status screen, the
 * saved status screen, sharing and rating, with a banner ad and an exit dialog on back. Before
 * opening either status screen it checks read and write external storage permission. If either is
 * missing, it records the wanted screen in SelectTab and requests WRITE_EXTERNAL_STORAGE with code
 * 100, so onRequestPermissionsResult can open that screen once the permission is granted. Plain
 * denials are counted in the "MyPrefs" preferences under "CHECK_NUM", and from the third denial
 * on, a dialog points the user to settings. adController is only set in onStart, and the
 * screen-opening handlers depend on it.
 */
package com.dorraro.saver.business.statusviewer.free.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.PermissionChecker;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.dorraro.saver.business.statusviewer.free.R;

import ads.banner.AdFreeCheck;
import ads.banner.BannerAd;
import app.ui.dialogs.ExitClickListener;
import app.ui.dialogs.RateClickListener;
import app.ui.dialogs.SettingsClickListener;
import app.ui.dialogs.DismissClickListener;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    public static final int NONE = 0;
    /**
     * 1 means the live status screen and 2 the saved one. LiveStatusAct and SavedStatusAct set it
     * before any permission request, and the permission callback reads it. It defaults to 1.
     */
    public int SelectTab = 1;
    public DrawerLayout drawer;
    /**
     * Null until onStart runs; LiveStatusAct, SavedStatusAct and the permission callback all call
     * openActivity on it.
     */
    public BannerAd adController;
    public AdFreeCheck permissionCheckAlgo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From Lollipop on, the status and navigation bars are made transparent and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so the ic_mainbg window background shows
        // behind them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();

            Drawable background = getResources().getDrawable(R.drawable.ic_mainbg);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(android.R.color.transparent));
            window.setNavigationBarColor(getResources().getColor(android.R.color.transparent));
            window.setBackgroundDrawable(background);
        }

        setContentView(R.layout.naavigation_drawer);
        permissionCheckAlgo = new AdFreeCheck(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        NavigationView navigationView = findViewById(R.id.navigation_view);
        drawer = findViewById(R.id.drawer_layout);

        navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.open_drawer, R.string.close_drawer);
        // Registering the toggle as the drawer listener keeps the toolbar indicator in step with
        // the drawer while it slides.
        drawer.setDrawerListener(toggle);

        // Sync the drawer indicator with the drawer's current open state.
        toggle.syncState();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 100 matches the request code that requestStoragePermission uses; other codes are ignored
        // apart from the super call.
        if (requestCode == 100) {
            // Only the first result is read, because just one permission is requested.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e("value", "Permission Granted, Now you can use local drive .");
                // SelectTab decides which screen opens now that access is granted.
                if (SelectTab == 1) {
                    adController.openActivity(new LiveStatusActivity(), "");
                } else if (SelectTab == 2) {
                    adController.openActivity(new SavedStatusActivity(), "");
                }

            } else if (grantResults.length > 0 && grantResults[0] == PermissionChecker.PERMISSION_DENIED_APP_OP) {
                // A result equal to PermissionChecker.PERMISSION_DENIED_APP_OP only gets a toast
                // and is not counted as a denial.
                Toast.makeText(this, "Write External Storage permission allows us to save files. Please allow this permission in App Settings."
                        , Toast.LENGTH_LONG).show();
            } else {
                Log.e("value", "Permission Denied, You cannot use local drive .");

                // Denial counter: the stored count is read (0 if absent) and copied into
                // permissionCheckAlgo.checkCount. Example: a stored 0 becomes 1 with no dialog,
                // and 1 becomes 2. At 2 the dialog shows and the count is no longer raised, so
                // every later denial shows the dialog.
                permissionCheckAlgo.preferences = permissionCheckAlgo.context.getSharedPreferences("MyPrefs", MODE_PRIVATE);
                int buttonCheckCount = permissionCheckAlgo.preferences.getInt("CHECK_NUM", 0);
                permissionCheckAlgo.checkCount = buttonCheckCount;
                if (buttonCheckCount < 2) {
                    permissionCheckAlgo.preferences = permissionCheckAlgo.context.getSharedPreferences("MyPrefs", MODE_PRIVATE);
                    SharedPreferences.Editor editor = permissionCheckAlgo.preferences.edit();
                    editor.putInt("CHECK_NUM", buttonCheckCount + 1);
                    editor.apply();
                } else {

                    // The positive button goes through SettingsClickListener, given this activity;
                    // the negative one uses the shared DismissClickListener.INSTANCE.
                    final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                    dialog.setMessage("You need to enable permissions to use this feature");
                    dialog.setPositiveButton("Go to settings", new SettingsClickListener(this));
                    dialog.setNegativeButton("Go back", DismissClickListener.INSTANCE);
                    dialog.show();
                }

            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Both helpers are rebuilt on every start, which replaces the AdFreeCheck made in onCreate
        // and loads a fresh banner into ad_view_container.
        permissionCheckAlgo = new AdFreeCheck(this);
        adController = new BannerAd(this);
        FrameLayout frameLayout = findViewById(R.id.ad_view_container);
        adController.showBanner(frameLayout);

    }

    /**
     * The view argument is never read, which lets onNavigationItemSelected call this with null.
     */
    public void LiveStatusAct(View view) {
        SelectTab = 1;
        if (hasStoragePermission()) {
            adController.openActivity(new LiveStatusActivity(), "");
        } else {
            requestStoragePermission();
        }
    }

    /**
     * Same flow as LiveStatusAct, with SelectTab 2 so a later grant opens SavedStatusActivity.
     */
    public void SavedStatusAct(View view) {
        SelectTab = 2;
        if (hasStoragePermission()) {
            adController.openActivity(new SavedStatusActivity(), "");
        } else {
            requestStoragePermission();
        }
    }


    /**
     * The share text is built from this app's package name and sent as text/plain through
     * ACTION_SEND, with no chooser or handler check.
     */
    public void ShareApp(View view) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "Hey check out this app at: https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("text/plain");
        startActivity(shareIntent);
    }

    /**
     * Tries the market: scheme first. If no app handles it, ActivityNotFoundException triggers the
     * web store URL instead. The flags keep the store page out of history and open it as a
     * separate document in its own task.
     */
    public void RateApp(View view) {
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }


    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Each drawer item reuses a click handler. An unknown id does nothing, but the drawer
        // still closes and the item is reported as handled.
        if (id == R.id.nav_live) {
            LiveStatusAct(null);
        } else if (id == R.id.nav_saved) {
            SavedStatusAct(null);
        } else if (id == R.id.nav_share) {
            ShareApp(null);
        } else if (id == R.id.nav_rate) {
            RateApp(null);
        }
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back never finishes the activity directly; leaving goes through the exit dialog's
        // buttons.
        showExitDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Both branches send the same WRITE_EXTERNAL_STORAGE request with code 100. Before M the
     * rationale check is skipped and evaluates to false.
     */
    public final void requestStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                ? shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE") : false) {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        }
    }

    /**
     * Returns true only when both READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are granted,
     * checked against the application context.
     */
    public boolean hasStoragePermission() {
        Context context = getApplicationContext();
        return context.checkCallingOrSelfPermission("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED &&
                context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * A custom dialog built from preview_dialog_layout. The exit and rate listeners both receive
     * this activity and the dialog.
     */
    public final void showExitDialog() {
        final Dialog dialog = new Dialog(this, R.style.AppTheme_Dialog);
        dialog.setContentView(R.layout.preview_dialog_layout);

        Button exit = dialog.findViewById(R.id.exit);
        exit.setOnClickListener(new ExitClickListener(this, dialog));

        Button rate = dialog.findViewById(R.id.rate);
        rate.setOnClickListener(new RateClickListener(this, dialog));

        dialog.show();
    }
}
