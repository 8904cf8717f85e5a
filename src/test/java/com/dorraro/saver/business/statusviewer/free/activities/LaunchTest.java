/*
 * Tests the PrivacyPolicy gate that stands before the home screen. Consent is kept in the "policy"
 * SharedPreferences as the boolean "accept". Without it, the gate stays open and waits for Accept,
 * which stores true and opens MainActivity, or Decline, which stores nothing and finishes. With
 * it, the gate finishes at once and starts SplashActivity, which starts MainActivity only after
 * SplashActivity.DELAY_MS. click is shared with HomeTest.
 */
package com.dorraro.saver.business.statusviewer.free.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Privacy gate on first launch, and the splash route of a returning user. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    private final SharedPreferences policy = RuntimeEnvironment.getApplication()
            .getSharedPreferences("policy", Context.MODE_PRIVATE);

    /**
     * FIND_VIEWS_WITH_TEXT matches any view whose text contains the string, ignoring case. get(0)
     * throws when nothing matches, and the assertion, labelled with the text, fails when the found
     * view has no click listener.
     */
    static void click(Activity activity, String text) {
        ArrayList<View> found = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue(text, found.get(0).performClick());
    }

    @Test
    public void acceptStoresTheChoiceAndOpensHome() {
        PrivacyPolicy activity = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        click(activity, "Accept");
        assertTrue(policy.getBoolean("accept", false));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void declineFinishesAndStoresNothing() {
        PrivacyPolicy activity = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        click(activity, "Decline");
        assertTrue(activity.isFinishing());
        assertFalse(policy.contains("accept"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void acceptedPolicyGoesThroughSplashToHome() {
        // commit writes synchronously, so the flag is stored before the gate reads it during
        // setup.
        policy.edit().putBoolean("accept", true).commit();
        PrivacyPolicy gate = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertTrue(gate.isFinishing());
        Intent splash = shadowOf(gate).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        SplashActivity activity = Robolectric.buildActivity(SplashActivity.class, splash).setup().get();
        // Half the delay must start nothing. A further full DELAY_MS, 1.5 times DELAY_MS in all,
        // must have started MainActivity, which receives an empty "Type" extra.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS / 2));
        assertNull(shadowOf(activity).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(SplashActivity.DELAY_MS));
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("", home.getStringExtra("Type"));
    }
}
