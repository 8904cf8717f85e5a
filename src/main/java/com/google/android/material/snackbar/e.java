package com.google.android.material.snackbar;

import android.animation.ValueAnimator;

/**
 * Applies each animated value (0.8 to 1 in a) to both scale axes, so b.view grows evenly.
 */
public class e implements ValueAnimator.AnimatorUpdateListener {
  public final BaseTransientBottomBar b;

  public e(BaseTransientBottomBar bar) {
    b = bar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    float scale = (float) animator.getAnimatedValue();
    b.view.setScaleX(scale);
    b.view.setScaleY(scale);
  }
}
