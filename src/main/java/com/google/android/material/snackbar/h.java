package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Exit counterpart of f. The content children fade from 1 to 0 over 180 ms with no delay, and then
 * c.d(b) runs when the animation ends.
 */
public class h extends AnimatorListenerAdapter {
  public final BaseTransientBottomBar c;
  public final int b;

  public h(BaseTransientBottomBar bar, int dismissEvent) {
    c = bar;
    b = dismissEvent;
  }
  
  @Override
  public void onAnimationStart(Animator animator) {
    SnackbarContentLayout contentLayout = (SnackbarContentLayout) c.d_4;
    contentLayout.b.setAlpha(1f);
    long fadeDuration = 180 /*duration*/;
    contentLayout.b.animate().alpha(0f).setDuration(fadeDuration).setStartDelay(0).start();
    // As in f, a c_4 that is not visible keeps its alpha and is not faded.
    if (contentLayout.c_4.getVisibility() == View.VISIBLE) {
      contentLayout.c_4.setAlpha(1f);
      contentLayout.c_4.animate().alpha(0f).setDuration(fadeDuration).setStartDelay(0).start();
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    c.d(b);
  }
}
