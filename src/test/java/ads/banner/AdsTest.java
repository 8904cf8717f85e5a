/*
 * Robolectric tests of the ad wiring. Each screen gets one adaptive banner sized to the configured
 * 360dp-wide screen, and the NoAd preference hides it. openActivity starts a screen with a Type
 * extra. The application's AppOpenManager shows its ad only when the started-activity count rises
 * from 0 to 1.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import com.dorraro.saver.business.statusviewer.free.R;
import com.dorraro.saver.business.statusviewer.free.activities.LiveStatusActivity;
import com.dorraro.saver.business.statusviewer.free.activities.MainActivity;
import com.dorraro.saver.business.statusviewer.free.activities.SavedStatusActivity;
import com.dorraro.saver.business.statusviewer.free.ads.AppOpenManager;
import com.dorraro.saver.business.statusviewer.free.ads.StatusApplication;

import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The banner on each screen, BannerAd.openActivity, and the app-open ad. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class AdsTest {
    @Before
    public void reset() {
        // isShowingAd is static and lasts between tests in one JVM, so it is reset before each
        // test.
        AppOpenManager.isShowingAd = false;
    }

    @Test
    public void eachScreenShowsAnAdaptiveBannerOnStart() {
        for (Class<? extends Activity> type : List.of(MainActivity.class, LiveStatusActivity.class,
                SavedStatusActivity.class)) {
            Activity activity = Robolectric.buildActivity(type).setup().get();
            // Runs posted work so the banner is added and sized before the container is inspected.
            shadowOf(Looper.getMainLooper()).idle();
            FrameLayout container = activity.findViewById(R.id.ad_view_container);
            assertEquals(View.VISIBLE, container.getVisibility());
            assertEquals(1, container.getChildCount());
            AdView banner = (AdView) container.getChildAt(0);
            // The expected width is the 360dp screen width set in @Config; the type name labels
            // any failure.
            assertEquals(type.getSimpleName(), "360x56",
                    banner.getAdSize().getWidth() + "x" + banner.getAdSize().getHeight());
        }
    }

    @Test
    public void noAdHidesTheContainer() {
        // commit writes the flag synchronously, before the activity reads it during setup.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", 0).edit()
                .putBoolean("NoAd", true).commit();
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout container = activity.findViewById(R.id.ad_view_container);
        assertEquals(View.GONE, container.getVisibility());
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void openActivityStartsTheScreenWithType() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        new BannerAd(main).openActivity(new SavedStatusActivity(), "saved");
        // getNextStartedActivity returns and consumes the latest intent recorded for main.
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(SavedStatusActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("saved", started.getStringExtra("Type"));
    }

    @Test
    public void foregroundShowsTheLoadedAdOnceAndDismissalLoadsAnother() {
        AppOpenManager manager = ((StatusApplication) RuntimeEnvironment.getApplication()).appOpenManager;
        // Lets the load started by the application's onCreate deliver its ad into appOpenAd.
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd first = manager.appOpenAd;
        assertNotNull(first);
        assertFalse(AppOpenManager.isShowingAd);
        // setup starts MainActivity, taking the started count from 0 to 1, which shows the first
        // ad.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(first.isShowing());
        assertTrue(AppOpenManager.isShowingAd);
        first.dismiss();
        // Dismissal clears the ad and the flag at once; the replacement arrives only after the
        // looper runs.
        assertNull(manager.appOpenAd);
        assertFalse(AppOpenManager.isShowingAd);
        shadowOf(Looper.getMainLooper()).idle();
        AppOpenAd second = manager.appOpenAd;
        assertNotNull(second);
        assertNotSame(first, second);
        home.pause();
        ActivityController<SavedStatusActivity> next = Robolectric.buildActivity(SavedStatusActivity.class).setup();
        // SavedStatusActivity started before home stopped, so the count went 1, 2, 1 and no ad was
        // shown.
        home.stop();
        assertFalse(second.isShowing());
        next.pause().stop();
        // Stopping next brings the count to 0 and restarting it brings it to 1, the foreground
        // case that shows second.
        next.start();
        assertTrue(second.isShowing());
        assertTrue(AppOpenManager.isShowingAd);
    }
}
