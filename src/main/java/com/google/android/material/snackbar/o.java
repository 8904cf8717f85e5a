package com.google.android.material.snackbar;

import android.view.View;

/**
 * Wraps a click listener. b always runs first, and c.dispatchDismiss(1) is called after it returns.
 */
public class o implements View.OnClickListener {
    public final View.OnClickListener b;
    public final Snackbar c;

    public o(Snackbar snackbar, View.OnClickListener clickListener) {
        c = snackbar;
        b = clickListener;
    }

    @Override
    public void onClick(View view) {
        b.onClick(view);
        // Dismiss with event 1 after the action was clicked
        c.dispatchDismiss(1);
    }
}
