// Stand-in for Material's snackbar (issue 7). Written from the project's callers
// (com.karumi.dexter.listener.SnackbarUtils and this package's classes), not copied from Material.
package com.google.android.material.snackbar;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.R;

public class Snackbar extends BaseTransientBottomBar<Snackbar> {

  /** The theme attributes SnackbarUtils reads to pick the content layout. */
  public static final int[] SNACKBAR_BUTTON_STYLE_ATTRS =
      {R.attr.snackbarStyle, R.attr.snackbarButtonStyle};

  /**
   * Public in this stub; in Material it is private, reached through make.
   */
  public Snackbar(
      Context context, ViewGroup parent, View content, SnackbarContentLayout contentCallback) {
    super(context, parent, content, contentCallback);
  }
}
