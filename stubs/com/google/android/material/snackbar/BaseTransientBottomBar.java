// Stand-in for Material's snackbar (issue 7). Written from the project's callers
// (com.karumi.dexter.listener.SnackbarUtils and this package's classes), not copied from Material.
// It only wires the project's classes: a to i animate, k and j watch the view,
// and SnackbarManager keeps the queue and the timeouts.
package com.google.android.material.snackbar;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.animation.AnimationUtils;

import java.util.List;

public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {

  /** True on SDK 16 to 19, where the slide moves the view by offsets instead of translationY. */
  public static boolean q_2 = Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 19;

  /** The bar's layout. Its first child is the content view. */
  public final BarLayout c_4;

  /** The content callback: the SnackbarContentLayout. */
  public final SnackbarContentLayout d_4;

  /** Duration, as SnackbarManager reads it: milliseconds, or -1, -2 or 0. */
  public int e;

  /** Callbacks, created on first use. */
  public List<f<B>> m;

  /** Whether the bar has an action. */
  public boolean u;

  /** What SnackbarManager calls: show() shows the bar, dismiss(event) hides it. */
  public final SnackbarManager.Callback o;

  protected BaseTransientBottomBar(
      Context context,
      final ViewGroup parent,
      View content,
      SnackbarContentLayout contentCallback) {
    d_4 = contentCallback;
    c_4 = new BarLayout(context);
    c_4.addView(content);
    if (parent instanceof CoordinatorLayout) {
      CoordinatorLayout.LayoutParams params =
          new CoordinatorLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.BOTTOM;
      c_4.setLayoutParams(params);
    } else {
      c_4.setLayoutParams(
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT,
              Gravity.BOTTOM));
    }
    c_4.addOnAttachStateChangeListener(new k(this));

    o =
        new SnackbarManager.Callback() {
          @Override
          public void show() {
            if (c_4.getParent() == null) {
              // Hidden until a makes it visible, so it does not flash before the animation.
              c_4.setVisibility(View.INVISIBLE);
              parent.addView(c_4);
            }
            c_4.post(new a(BaseTransientBottomBar.this));
          }

          @Override
          public void dismiss(int event) {
            if (c_4.getParent() == null || c_4.getVisibility() != View.VISIBLE) {
              d(event);
              return;
            }
            ValueAnimator animator;
            if (c_4.getAnimationMode() == 1) {
              animator = ValueAnimator.ofFloat(1, 0);
              animator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
              animator.setDuration(150L);
              animator.addUpdateListener(new d_2(BaseTransientBottomBar.this));
              animator.addListener(new c_2(BaseTransientBottomBar.this, event));
            } else {
              animator = ValueAnimator.ofInt(0, c());
              animator.setInterpolator(AnimationUtils.FAST_OUT_SLOW_IN_INTERPOLATOR);
              animator.setDuration(250L);
              animator.addUpdateListener(new com.google.android.material.snackbar.i(BaseTransientBottomBar.this));
              animator.addListener(new h(BaseTransientBottomBar.this, event));
            }
            animator.start();
          }
        };
  }

  /** The duration. */
  public int i() {
    return e;
  }

  /** Asks SnackbarManager to dismiss this bar with the event. */
  public void b(int event) {
    SnackbarManager manager = SnackbarManager.getInstance();
    synchronized (manager.lock) {
      if (manager.isCurrentSnackbarLocked(o)) {
        manager.cancelSnackbarLocked(manager.currentSnackbar, event);
      } else if (manager.isNextSnackbarLocked(o)) {
        manager.cancelSnackbarLocked(manager.nextSnackbar, event);
      }
    }
  }

  /** The slide distance: the bar's height plus its bottom margin. */
  public int c() {
    int distance = c_4.getHeight();
    ViewGroup.LayoutParams params = c_4.getLayoutParams();
    if (params instanceof ViewGroup.MarginLayoutParams) {
      distance += ((ViewGroup.MarginLayoutParams) params).bottomMargin;
    }
    return distance;
  }

  /**
   * Runs once the bar is hidden: SnackbarManager forgets it, the callbacks hear it, the view goes.
   */
  @SuppressWarnings("unchecked")
  public void d(int event) {
    SnackbarManager manager = SnackbarManager.getInstance();
    synchronized (manager.lock) {
      if (manager.isCurrentSnackbarLocked(o)) {
        manager.currentSnackbar = null;
        if (manager.nextSnackbar != null) {
          manager.showNextSnackbarLocked();
        }
      } else if (manager.isNextSnackbarLocked(o)) {
        manager.nextSnackbar = null;
      }
    }
    if (m != null) {
      for (int index = m.size() - 1; index >= 0; index--) {
        m.get(index).onDismissed((B) this, event);
      }
    }
    ViewParent parent = c_4.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(c_4);
    }
  }

  /**
   * Runs once the bar is shown: SnackbarManager schedules its timeout and the callbacks hear it.
   */
  @SuppressWarnings("unchecked")
  public void e() {
    if (c_4.getParent() == null) {
      // Already dismissed while the show animation ran.
      return;
    }
    SnackbarManager manager = SnackbarManager.getInstance();
    synchronized (manager.lock) {
      if (manager.isCurrentSnackbarLocked(o)) {
        manager.scheduleTimeoutLocked(manager.currentSnackbar);
      }
    }
    if (m != null) {
      for (int index = m.size() - 1; index >= 0; index--) {
        m.get(index).onShown((B) this);
      }
    }
  }

  /** Told when the bar is shown and when it is dismissed. */
  public abstract static class f<B> {
    public void onShown(B bar) {}

    public void onDismissed(B bar, int event) {}
  }

  /** Implemented by l. It has no members. */
  public interface i {}

  /** The bar's layout. getAnimationMode() is 0 for slide and 1 for fade. */
  public static class BarLayout extends FrameLayout {
    private final int animationMode;

    BarLayout(Context context) {
      super(context, null, R.attr.snackbarStyle);
      TypedArray attributes =
          context.obtainStyledAttributes(
              null, new int[] {R.attr.animationMode}, R.attr.snackbarStyle, 0);
      animationMode = attributes.getInt(0, 0);
      attributes.recycle();
    }

    public int getAnimationMode() {
      return animationMode;
    }
  }
}
