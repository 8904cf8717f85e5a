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

/**
 * Lacks Material's public show(), dismiss(), setDuration and addCallback. Callers go through
 * SnackbarManager and set the public fields directly.
 */
public abstract class BaseTransientBottomBar<B extends BaseTransientBottomBar<B>> {

  /** True on SDK 16 to 19, where the slide moves the view by offsets instead of translationY. */
  public static boolean USE_OFFSET_API = Build.VERSION.SDK_INT >= 16 && Build.VERSION.SDK_INT <= 19;

  /** The bar's layout. Its first child is the content view. */
  public final BarLayout view;

  /** The content callback: the SnackbarContentLayout. */
  public final SnackbarContentLayout contentViewCallback;

  /** Duration, as SnackbarManager reads it: milliseconds, or -1, -2 or 0. */
  public int duration;

  /** Callbacks, created on first use. */
  public List<BaseCallback<B>> callbacks;

  /** Whether the bar has an action. */
  public boolean hasAction;

  /** What SnackbarManager calls: show() shows the bar, dismiss(event) hides it. */
  public final SnackbarManager.Callback managerCallback;

  protected BaseTransientBottomBar(
      Context context,
      final ViewGroup parent,
      View content,
      SnackbarContentLayout contentCallback) {
    // Nothing is checked here, while Material's constructor throws IllegalArgumentException for a
    // null parent, content or content callback.
    contentViewCallback = contentCallback;
    view = new BarLayout(context);
    view.addView(content);
    if (parent instanceof CoordinatorLayout) {
      CoordinatorLayout.LayoutParams params =
          new CoordinatorLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      params.gravity = Gravity.BOTTOM;
      // No behavior is attached; Material gives a bar inside a CoordinatorLayout a swipe-dismiss
      // behavior, so there it can be swiped away.
      view.setLayoutParams(params);
    } else {
      view.setLayoutParams(
          new FrameLayout.LayoutParams(
              ViewGroup.LayoutParams.MATCH_PARENT,
              ViewGroup.LayoutParams.WRAP_CONTENT,
              Gravity.BOTTOM));
    }
    view.addOnAttachStateChangeListener(new k(this));

    managerCallback =
        new SnackbarManager.Callback() {
          @Override
          public void show() {
            if (view.getParent() == null) {
              // Hidden until a makes it visible, so it does not flash before the animation.
              view.setVisibility(View.INVISIBLE);
              parent.addView(view);
            }
            view.post(new a(BaseTransientBottomBar.this));
          }

          @Override
          public void dismiss(int event) {
            if (view.getParent() == null || view.getVisibility() != View.VISIBLE) {
              onViewHidden(event);
              return;
            }
            ValueAnimator animator;
            if (view.getAnimationMode() == 1) {
              animator = ValueAnimator.ofFloat(1, 0);
              animator.setInterpolator(AnimationUtils.LINEAR_INTERPOLATOR);
              animator.setDuration(150L);
              animator.addUpdateListener(new d_2(BaseTransientBottomBar.this));
              animator.addListener(new c_2(BaseTransientBottomBar.this, event));
            } else {
              animator = ValueAnimator.ofInt(0, getTranslationYBottom());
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
  public int getDuration() {
    return duration;
  }

  /** Asks SnackbarManager to dismiss this bar with the event. */
  public void dispatchDismiss(int event) {
    SnackbarManager manager = SnackbarManager.getInstance();
    synchronized (manager.lock) {
      if (manager.isCurrentSnackbarLocked(managerCallback)) {
        manager.cancelSnackbarLocked(manager.currentSnackbar, event);
      } else if (manager.isNextSnackbarLocked(managerCallback)) {
        manager.cancelSnackbarLocked(manager.nextSnackbar, event);
      }
    }
  }

  /** The slide distance: the bar's height plus its bottom margin. */
  public int getTranslationYBottom() {
    int distance = view.getHeight();
    ViewGroup.LayoutParams params = view.getLayoutParams();
    if (params instanceof ViewGroup.MarginLayoutParams) {
      distance += ((ViewGroup.MarginLayoutParams) params).bottomMargin;
    }
    return distance;
  }

  /**
   * Runs once the bar is hidden: SnackbarManager forgets it, the callbacks hear it, the view goes.
   */
  @SuppressWarnings("unchecked")
  public void onViewHidden(int event) {
    SnackbarManager manager = SnackbarManager.getInstance();
    synchronized (manager.lock) {
      if (manager.isCurrentSnackbarLocked(managerCallback)) {
        manager.currentSnackbar = null;
        if (manager.nextSnackbar != null) {
          manager.showNextSnackbarLocked();
        }
      } else if (manager.isNextSnackbarLocked(managerCallback)) {
        // Also drops a bar that is still waiting, whereas Material's SnackbarManager.onDismissed
        // only clears the current bar.
        manager.nextSnackbar = null;
      }
    }
    if (callbacks != null) {
      for (int index = callbacks.size() - 1; index >= 0; index--) {
        callbacks.get(index).onDismissed((B) this, event);
      }
    }
    ViewParent parent = view.getParent();
    if (parent instanceof ViewGroup) {
      ((ViewGroup) parent).removeView(view);
    }
  }

  /**
   * Runs once the bar is shown: SnackbarManager schedules its timeout and the callbacks hear it.
   */
  @SuppressWarnings("unchecked")
  public void onViewShown() {
    if (view.getParent() == null) {
      // Already dismissed while the show animation ran.
      return;
    }
    SnackbarManager manager = SnackbarManager.getInstance();
    synchronized (manager.lock) {
      if (manager.isCurrentSnackbarLocked(managerCallback)) {
        manager.scheduleTimeoutLocked(manager.currentSnackbar);
      }
    }
    if (callbacks != null) {
      for (int index = callbacks.size() - 1; index >= 0; index--) {
        callbacks.get(index).onShown((B) this);
      }
    }
  }

  /** Told when the bar is shown and when it is dismissed. */
  public abstract static class BaseCallback<B> {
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
      // Reads only animationMode from the style; Material's bar layout also reads elevation,
      // maximum width and background tint.
      animationMode = attributes.getInt(0, 0);
      attributes.recycle();
    }

    public int getAnimationMode() {
      return animationMode;
    }
  }
}
