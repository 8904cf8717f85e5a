package app.ui.dialogs;

import android.content.DialogInterface;

import com.dorraro.saver.business.statusviewer.free.activities.MainActivity;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Keeps no state, so one shared instance serves every dialog.
     */
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int none = MainActivity.NONE;
        dialogInterface.dismiss();
    }
}
