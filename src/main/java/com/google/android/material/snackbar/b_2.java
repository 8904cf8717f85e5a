/*
 * Relays the end of a show animation back to the bar it was built with.
 */
package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Calls b.onViewShown() when the fade-and-scale show set ends.
 */
public class b_2 extends AnimatorListenerAdapter {
  public final BaseTransientBottomBar b;

  public b_2(BaseTransientBottomBar bar) {
    b = bar;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    // Android also calls onAnimationEnd after a cancel, so a cancelled show still reaches
    // onViewShown.
    b.onViewShown();
  }
}
