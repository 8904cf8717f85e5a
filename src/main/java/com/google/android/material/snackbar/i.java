package com.google.android.material.snackbar;

import android.animation.ValueAnimator;

import androidx.core.view.ViewCompat;

public class i implements ValueAnimator.AnimatorUpdateListener {
  public final BaseTransientBottomBar c_4;
  /**
   * b starts at 0, so on the q_2 path the first frame moves by its whole value. For example, a
   * first value of 40 gives a step of 40.
   */
  public int b = 0;

  public i(BaseTransientBottomBar bar) {
    c_4 = bar;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    int newTranslation = (int) animator.getAnimatedValue();

    if (BaseTransientBottomBar.q_2) {
      ViewCompat.offsetTopAndBottom(
          c_4.c_4, newTranslation - b);
    } else {
      c_4.c_4.setTranslationY(newTranslation);
     }
    b = newTranslation;
  }
}
