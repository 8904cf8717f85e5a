package app.ui.dialogs;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.StringBuilders;

import com.dorraro.saver.business.statusviewer.free.activities.MainActivity;

public final class RateClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public RateClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MainActivity mainActivity = this.activity;
        Dialog dialog = this.dialog;
        // Tries the store app's market URI for this package first; if no activity handles it, the
        // web listing URL is opened instead.
        Uri parse = Uri.parse("market://details?id=" + mainActivity.getPackageName());
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        intent.addFlags(1208483840);
        try {
            mainActivity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            mainActivity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(StringBuilders.newBuilder("http://play.google.com/store/apps/details?id=").append(mainActivity.getPackageName()).toString())));
        }
        // Runs after either the market or the web intent has been started.
        dialog.dismiss();
    }
}
