package com.google.android.material.snackbar;

/**
 * Stores the given bar in a to implement BaseTransientBottomBar.i.
 */
public class l implements BaseTransientBottomBar.i {
    public final BaseTransientBottomBar a;

    public l(BaseTransientBottomBar bar) {
        a = bar;
    }
}
