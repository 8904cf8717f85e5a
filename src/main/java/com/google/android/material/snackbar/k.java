/*
 * Reacts to its bar's view leaving the window: it posts j with itself on the main looper, and does
 * so only when the bar's managerCallback is SnackbarManager's current or next record.
 */
package com.google.android.material.snackbar;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

/**
 * Attach-state listener of a's bar layout. When the view leaves the window while the bar is shown
 * or queued, it posts j, which dismisses the bar with event 3.
 */
public class k implements View.OnAttachStateChangeListener {
  public final BaseTransientBottomBar a;

  public k(BaseTransientBottomBar bar) {
    a = bar;
  }

  @Override
  public void onViewAttachedToWindow(View view) {}

  @Override
  public void onViewDetachedFromWindow(View view) {
    SnackbarManager manager = SnackbarManager.getInstance();
    if (manager.isCurrentSnackbarLocked(a.managerCallback) || manager.isNextSnackbarLocked(a.managerCallback)) {
      // Posting delays j until this detach callback has returned.
      new Handler(Looper.getMainLooper()).post(new j(this));
    }
  }
}
