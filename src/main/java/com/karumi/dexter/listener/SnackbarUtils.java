/*
 * Builds a Material Snackbar by hand and queues it with SnackbarManager. It finds a host
 * container, inflates the content layout, and sets the message. It then sets an optional action
 * and callback by writing Snackbar fields directly. Finally, under the manager's lock, it either
 * updates an existing record's duration or queues a new record and shows it when nothing else is
 * showing.
 */
package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;
import com.google.android.material.snackbar.o;
import com.karumi.dexter.R;

import java.util.ArrayList;

public class SnackbarUtils {

    public static void show(View view, String text, int duration, String actionText, View.OnClickListener onClickListener, BaseTransientBottomBar.BaseCallback<Snackbar> callback) {
        // Walk up the hierarchy looking for a CoordinatorLayout or the content frame,
        // remembering the nearest FrameLayout as a fallback.
        ViewGroup parentGroup = null;
        // A CoordinatorLayout ends the search at once, as does a FrameLayout with id
        // android.R.id.content. Every other FrameLayout met on the way up replaces the fallback,
        // so the outermost one wins. Example: a view inside FrameLayout A, inside FrameLayout B
        // with no special id, ends with B.
        while (true) {
            if (view instanceof CoordinatorLayout) {
                parentGroup = (ViewGroup) view;
                break;
            }
            if (view instanceof FrameLayout) {
                if (view.getId() == android.R.id.content) {
                    parentGroup = (ViewGroup) view;
                    break;
                }
                parentGroup = (ViewGroup) view;
            }
            if (view != null) {
                ViewParent parent = view.getParent();
                view = parent instanceof View ? (View) parent : null;
            }
            if (view == null) {
                break;
            }
        }
        // This is reached when the start view is null or when no CoordinatorLayout or FrameLayout
        // was found anywhere up the chain.
        if (parentGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Context context = parentGroup.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        // Two attributes are read, with -1 standing for unresolved. The Material layout is used
        // only when both resolve; otherwise the design-library layout is inflated.
        TypedArray attributes = context.obtainStyledAttributes(Snackbar.SNACKBAR_BUTTON_STYLE_ATTRS);
        int snackbarStyle = attributes.getResourceId(0, -1);
        int buttonStyle = attributes.getResourceId(1, -1);
        attributes.recycle();
        boolean useMaterialLayout = snackbarStyle != -1 && buttonStyle != -1;
        SnackbarContentLayout contentLayout = (SnackbarContentLayout) inflater.inflate(useMaterialLayout
                ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, parentGroup, false);

        // The inflated layout is passed both as the content view and as the content callback.
        Snackbar snackbar = new Snackbar(context, parentGroup, contentLayout, contentLayout);
        ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getMessageView().setText(text);
        snackbar.duration = duration;

        // The action is touched only when both the text and the listener are non-null. Empty
        // action text hides the button and clears hasAction instead.
        if (actionText != null && onClickListener != null) {
            TextView actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.hasAction = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(actionText);
                actionView.setOnClickListener(new o(snackbar, onClickListener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.hasAction = false;
            }
        }

        // The callback list is created on first use, and callbacks are appended without a
        // duplicate check.
        if (callback != null) {
            if (snackbar.callbacks == null) {
                snackbar.callbacks = new ArrayList<>();
            }
            snackbar.callbacks.add(callback);
        }

        // Hand the snackbar over to the manager so it gets shown.
        SnackbarManager manager = SnackbarManager.getInstance();
        int snackbarDuration = snackbar.getDuration();
        SnackbarManager.Callback managerCallback = snackbar.managerCallback;
        // Every read and write of currentSnackbar and nextSnackbar happens under manager.lock.
        synchronized (manager.lock) {
            // When currentSnackbar matches this callback, the existing record gets the new
            // duration. Messages tokened with that record are cleared before scheduleTimeoutLocked
            // runs on it, so the old timing cannot fire.
            if (manager.isCurrentSnackbarLocked(managerCallback)) {
                SnackbarManager.SnackbarRecord record = manager.currentSnackbar;
                record.duration = snackbarDuration;
                manager.handler.removeCallbacksAndMessages(record);
                manager.scheduleTimeoutLocked(manager.currentSnackbar);
            } else {
                // If this snackbar is already queued next, only its duration changes and no second
                // record is made.
                if (manager.isNextSnackbarLocked(managerCallback)) {
                    manager.nextSnackbar.duration = snackbarDuration;
                } else {
                    manager.nextSnackbar = new SnackbarManager.SnackbarRecord(snackbarDuration, managerCallback);
                }
                SnackbarManager.SnackbarRecord record = manager.currentSnackbar;
                // If nothing is showing, or cancelling the current record returns false, the
                // current slot is cleared and the next record is shown right away. Otherwise the
                // new record stays in nextSnackbar.
                if (record == null || !manager.cancelSnackbarLocked(record, 4)) {
                    manager.currentSnackbar = null;
                    manager.showNextSnackbarLocked();
                }
            }
        }
    }
}
