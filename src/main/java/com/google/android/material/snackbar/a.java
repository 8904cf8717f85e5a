package com.google.android.material.snackbar;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;

import androidx.core.view.ViewCompat;

import com.google.android.material.animation.AnimationUtils;

/**
 * Starts the show animation for b.view. Does nothing if view is null.
 */
public class a implements Runnable {

  public final BaseTransientBottomBar b;

  public a(BaseTransientBottomBar bar) {
    b = bar;
  }

  @Override
  public void run() {
    if (b.view == null) {
      return;
    }

    // Only a view that already has a parent is made visible before animating.
    if (b.view.getParent() != null) {
      b.view.setVisibility(View.VISIBLE);
    }

    // Animation mode 1 fades and scales in, any other mode slides in
    if (b.view.getAnimationMode() == 1) {
      // Alpha (fade in)
      ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0, 1);
      alphaAnimator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
      alphaAnimator.addUpdateListener(new d_2(b));

      // Scale (scale up)
      ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1);
      scaleAnimator.setInterpolator(AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
      scaleAnimator.addUpdateListener(new e(b));

      AnimatorSet set = new AnimatorSet();
      set.playTogether(alphaAnimator, scaleAnimator);
      // Fade and scale share one 150 ms set, so b_2 calls b.onViewShown() once, after both finish.
      set.setDuration(150L);
      set.addListener(new b_2(b));
      set.start();
    } else {
      // The slide starts at offset b.getTranslationYBottom() and runs to 0 over 250 ms.
      final int translationYStart = b.getTranslationYBottom();

      // On the USE_OFFSET_API path, g moves the view by each frame's change from
      // translationYStart, so this call must set that starting offset first.
      if (BaseTransientBottomBar.USE_OFFSET_API) {
        ViewCompat.offsetTopAndBottom(b.view, translationYStart);
      } else {
        b.view.setTranslationY(translationYStart);
      }

      ValueAnimator animator = new ValueAnimator();
      animator.setIntValues(translationYStart, 0);
      animator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
      animator.setDuration(250L);
      animator.addListener(new f(b));
      animator.addUpdateListener(new g(b, translationYStart));
      animator.start();
    }
  }
}
