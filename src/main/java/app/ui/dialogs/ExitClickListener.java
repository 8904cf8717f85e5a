/*
 * Handles an exit control in a dialog shown over MainActivity. It moves the activity's whole task
 * to the back and then ends the process.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.view.View;

import com.dorraro.saver.business.statusviewer.free.activities.MainActivity;

public final class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final Dialog dialog;

    public ExitClickListener(MainActivity mainActivity, Dialog dialog) {
        this.activity = mainActivity;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Passing true lets this work from any activity in the task, not only the root one, so the
        // app leaves the screen first.
        activity.moveTaskToBack(true);
        System.exit(1);
        dialog.dismiss();
    }
}
