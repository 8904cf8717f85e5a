package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the animation ends, calls c.onViewHidden with the dismiss event fixed at construction.
 */
public class c_2 extends AnimatorListenerAdapter {
  public final BaseTransientBottomBar c;
  public final int b;

  public c_2(BaseTransientBottomBar bar, int dismissEvent) {
    c = bar;
    b = dismissEvent;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    c.onViewHidden(b);
  }
}
