package d.d.b.b.z;

import com.google.android.material.snackbar.BaseTransientBottomBar;

/**
 * Holds the bar in a. No members of its own are declared here.
 */
public class l implements BaseTransientBottomBar.i {
    public final BaseTransientBottomBar a;

    public l(BaseTransientBottomBar bar) {
        a = bar;
    }
}
