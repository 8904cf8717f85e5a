/*
 * Finds the app's entry activity as a launcher does: it queries the package manager for a MAIN
 * intent with the LAUNCHER category, limited to this package. It then starts that activity under
 * Robolectric and gathers the text of every shown TextView on its first screen. The assertion
 * needs the Privacy Policy, Accept and Decline labels to be visible at the same time.
 */
package com.dorraro.saver.business.statusviewer.free;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as a device does: the manifest's MAIN/LAUNCHER activity, and prints its texts. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void launcherShowsThePrivacyPolicy() throws Exception {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .queryIntentActivities(main, 0).get(0);
        Class<? extends Activity> type = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, main).setup().get();
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        System.out.println("Screen " + type.getSimpleName() + ": " + texts);
        assertTrue(texts.contains("Privacy Policy") && texts.contains("Accept") && texts.contains("Decline"));
    }

    static void collect(View view, List<String> texts) {
        // isShown is false for a view that is itself hidden or sits under a hidden ancestor, so
        // texts on hidden screens are not collected.
        if (view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
