/*
 * Dialog button handler that opens the system's app details screen for this package. It ignores
 * which button was pressed and does not dismiss the dialog itself.
 */
package app.ui.dialogs;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.dorraro.saver.business.statusviewer.free.activities.MainActivity;

public final class SettingsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public SettingsClickListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Open this app's system settings page
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The settings action identifies the app by a package: scheme URI. Uri.fromParts builds it
        // from the package name, with no fragment.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
