package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Exit counterpart of f. The content children fade from 1 to 0 over 180 ms with no delay, and then
 * c.onViewHidden(b) runs when the animation ends.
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
    SnackbarContentLayout contentLayout = (SnackbarContentLayout) c.contentViewCallback;
    contentLayout.messageView.setAlpha(1f);
    long fadeDuration = 180 /*duration*/;
    contentLayout.messageView.animate().alpha(0f).setDuration(fadeDuration).setStartDelay(0).start();
    // As in f, an actionView that is not visible keeps its alpha and is not faded.
    if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
      contentLayout.actionView.setAlpha(1f);
      contentLayout.actionView.animate().alpha(0f).setDuration(fadeDuration).setStartDelay(0).start();
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    c.onViewHidden(b);
  }
}
