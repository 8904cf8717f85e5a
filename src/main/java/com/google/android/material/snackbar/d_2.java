package com.google.android.material.snackbar;

import android.animation.ValueAnimator;

/**
 * Writes each animated value (0 to 1 in a) into the alpha of b.view.
 */
public class d_2 implements ValueAnimator.AnimatorUpdateListener {
  public final BaseTransientBottomBar b;

  public d_2(BaseTransientBottomBar bar) {
    b = bar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    b.view.setAlpha((float) animator.getAnimatedValue());
  }
}
