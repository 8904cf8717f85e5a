/*
 * Stateless dialog button handler that only dismisses the dialog and ignores which button was
 * pressed, so any dialog can reuse the single shared INSTANCE.
 */
package app.ui.dialogs;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener INSTANCE = new DismissClickListener();

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
