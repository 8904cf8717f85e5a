package com.google.android.material.snackbar;

/**
 * When run, calls onViewHidden(3) on b.a.
 */
public class j implements Runnable {
    public final k b;
    public j(k owner) {
        b = owner;
    }

    @Override
    public void run() {
        b.a.onViewHidden(3);
    }
}
