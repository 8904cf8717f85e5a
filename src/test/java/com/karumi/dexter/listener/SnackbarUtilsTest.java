/*
 * Calls SnackbarUtils.show in a bare AppCompatActivity whose only content is a TextView anchor.
 * show finds the content frame from the anchor, adds the bar there, and leaves timeouts, the
 * action and queuing to SnackbarManager. Recorder counts onShown and keeps the last dismiss event,
 * with -1 meaning none yet. shown() finds a visible TextView with a given text. The events seen
 * are 2 for a timeout, 1 for the action and 4 for a bar replaced by a later show.
 */
package com.karumi.dexter.listener;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** SnackbarUtils.show with the project's snackbar classes in a real activity. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {
    private AppCompatActivity activity;
    private TextView anchor;
    private ViewGroup content;

    @Before
    public void setUp() {
        // The singleton is cleared so that a bar queued in an earlier test cannot affect this one.
        SnackbarManager.snackbarManager = null;
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        anchor = new TextView(activity);
        activity.setContentView(anchor);
        content = activity.findViewById(android.R.id.content);
    }

    @Test
    public void showDisplaysTheTextAndTimesOutWithEvent2() {
        Recorder callback = new Recorder();
        SnackbarUtils.show(anchor, "Saved", 3000, null, null, callback);
        // The 3000 ms timer starts only when the show animation ends, and the hide animation runs
        // after it. At 3100 ms nothing has been dismissed yet (-1); by 3500 ms the event is 2 and
        // the frame again holds only the anchor.
        idle(200);
        assertNotNull(shown(content, "Saved"));
        assertEquals(1, callback.shown);
        idle(2900);
        assertEquals(-1, callback.event);
        idle(400);
        assertEquals(2, callback.event);
        assertNull(shown(content, "Saved"));
        assertEquals(1, content.getChildCount());
    }

    @Test
    public void actionClickRunsTheListenerAndDismissesWithEvent1() {
        Recorder callback = new Recorder();
        boolean[] clicked = new boolean[1];
        // With -2 the bar never times out, so only the Undo click can dismiss it, and that gives
        // event 1.
        SnackbarUtils.show(anchor, "Deleted", -2, "Undo", v -> clicked[0] = true, callback);
        idle(200);
        shown(content, "Undo").performClick();
        assertTrue(clicked[0]);
        idle(200);
        assertEquals(1, callback.event);
        assertNull(shown(content, "Deleted"));
    }

    @Test
    public void secondShowIsQueuedAndReplacesTheFirst() {
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        // Both bars use -2, so no timeout interferes. The second show is queued while the first is
        // on screen; within 400 ms the first is dismissed with 4 and the second is shown.
        SnackbarUtils.show(anchor, "First", -2, null, null, first);
        idle(200);
        SnackbarUtils.show(anchor, "Second", -2, null, null, second);
        assertNotNull(shown(content, "First"));
        assertNull(shown(content, "Second"));
        idle(400);
        assertEquals(4, first.event);
        assertNull(shown(content, "First"));
        assertNotNull(shown(content, "Second"));
        assertEquals(1, second.shown);
    }

    @Test
    public void viewWithoutSuitableParentIsRejected() {
        // A LinearLayout that was never attached, and a null view, both give
        // IllegalArgumentException before the null callback is used.
        assertThrows(IllegalArgumentException.class,
                () -> SnackbarUtils.show(new LinearLayout(activity), "x", -1, null, null, null));
        assertThrows(IllegalArgumentException.class, () -> SnackbarUtils.show(null, "x", -1, null, null, null));
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * Searches depth first and returns the first match. isShown skips a bar that is still
     * invisible or already detached, and contentEquals compares styled text without converting it.
     */
    private static TextView shown(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = shown(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static class Recorder extends BaseTransientBottomBar.BaseCallback<Snackbar> {
        int shown;
        /**
         * -1 marks "not dismissed yet", since every dismiss event seen in these tests is 1 or
         * greater.
         */
        int event = -1;

        @Override
        public void onShown(Snackbar bar) {
            shown++;
        }

        @Override
        public void onDismissed(Snackbar bar, int event) {
            this.event = event;
        }
    }
}
