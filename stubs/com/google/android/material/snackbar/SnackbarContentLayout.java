// Stand-in for Material's snackbar (issue 7). Written from the project's callers
// (com.karumi.dexter.listener.SnackbarUtils and this package's classes), not copied from Material.
package com.google.android.material.snackbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.R;

/**
 * The content view that material's layouts mtrl_layout_snackbar_include and
 * design_layout_snackbar_include inflate.
 */
public class SnackbarContentLayout extends LinearLayout {

  /** The message (snackbar_text). */
  public TextView messageView;

  /** The action (snackbar_action). */
  public Button actionView;

  /**
   * Unlike Material's class, this stub exposes both view fields publicly and has no
   * ContentViewCallback animation methods.
   */
  public SnackbarContentLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    messageView = findViewById(R.id.snackbar_text);
    actionView = findViewById(R.id.snackbar_action);
  }

  public TextView getMessageView() {
    return messageView;
  }

  public Button getActionView() {
    return actionView;
  }
}
