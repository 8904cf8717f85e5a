package com.google.android.material.snackbar;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * Listener for the slide-in. It fades the content children in when the slide starts and calls
 * b.onViewShown() when it ends.
 */
public class f extends AnimatorListenerAdapter {
  public final BaseTransientBottomBar b;

  public f(BaseTransientBottomBar bar) {
    b = bar;
  }

  @Override
  public void onAnimationStart(Animator animator) {
    SnackbarContentLayout contentLayout = (SnackbarContentLayout) b.contentViewCallback;
    contentLayout.messageView.setAlpha(0f);
    // Each child waits 70 ms and then fades for 180 ms. It ends at 250 ms, the same time as the
    // 250 ms slide in a.
    long fadeDuration = 180;
    contentLayout
        .messageView
        .animate()
        .alpha(1f)
        .setDuration(fadeDuration)
        .setStartDelay(70)
        .start();
    // An actionView that is not visible is left alone, alpha included.
    if (contentLayout.actionView.getVisibility() == View.VISIBLE) {
      contentLayout.actionView.setAlpha(0f);
      contentLayout.actionView.animate().alpha(1f).setDuration(fadeDuration).setStartDelay(70).start();
    }
  }

  @Override
  public void onAnimationEnd(Animator animator) {
    b.onViewShown();
  }
}
