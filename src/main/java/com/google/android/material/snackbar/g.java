package com.google.android.material.snackbar;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

/**
 * On the USE_OFFSET_API path this moves the view by the change since the last frame. b holds the
 * previous value and starts at the start offset.
 */
public class g implements ValueAnimator.AnimatorUpdateListener {
  public final BaseTransientBottomBar d;
  public final int c_4;
  public int b;

  public g(BaseTransientBottomBar bar, int startTranslation) {
    d = bar;
    c_4 = startTranslation;
    b = startTranslation;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    // For example, start 120 and a frame value of 90 give a step of -30 to offsetTopAndBottom.
    // Otherwise the absolute value is set.
    int newTranslation = (int) animator.getAnimatedValue();
    if (BaseTransientBottomBar.USE_OFFSET_API) {
      ViewCompat.offsetTopAndBottom(
          d.view, newTranslation - b);
    } else {
      d.view.setTranslationY(newTranslation);
    }

    // b is updated on both paths, so switching USE_OFFSET_API mid-run still yields correct deltas.
    b = newTranslation;
  }
}
