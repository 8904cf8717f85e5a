package com.google.android.material.snackbar;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

public class i implements ValueAnimator.AnimatorUpdateListener {
  public final BaseTransientBottomBar c_4;
  /**
   * b starts at 0, so on the USE_OFFSET_API path the first frame moves by its whole value. For
   * example, a first value of 40 gives a step of 40.
   */
  public int b = 0;

  public i(BaseTransientBottomBar bar) {
    c_4 = bar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    int newTranslation = (int) animator.getAnimatedValue();

    if (BaseTransientBottomBar.USE_OFFSET_API) {
      ViewCompat.offsetTopAndBottom(
          c_4.view, newTranslation - b);
    } else {
      c_4.view.setTranslationY(newTranslation);
     }
    b = newTranslation;
  }
}
