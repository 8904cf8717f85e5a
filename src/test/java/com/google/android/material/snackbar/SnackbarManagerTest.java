/*
 * Checks SnackbarManager's timeout scheduling by setting its package-visible fields directly,
 * skipping show() and its queue. The manager is a static singleton, so setUp clears it and each
 * test gets a fresh one. The callback records every dismiss event; 2 is the timeout event. A
 * record of -2 never times out, not even within a day (86,400,000 ms), while -1 times out after
 * 1500 ms.
 */
package com.google.android.material.snackbar;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The timeout rules of SnackbarManager. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarManagerTest {
    private final List<Integer> events = new ArrayList<>();
    private final SnackbarManager.Callback callback = new SnackbarManager.Callback() {
        @Override
        public void show() {
        }

        @Override
        public void dismiss(int event) {
            events.add(event);
        }
    };
    private SnackbarManager manager;

    @Before
    public void setUp() {
        SnackbarManager.snackbarManager = null;
        manager = SnackbarManager.getInstance();
    }

    @Test
    public void minus2NeverTimesOutAndMinus1TimesOutAfter1500() {
        // Setting currentSnackbar by hand makes scheduleTimeoutLocked treat this record as the bar
        // on screen, with no show animation involved.
        manager.currentSnackbar = new SnackbarManager.SnackbarRecord(-2, callback);
        manager.scheduleTimeoutLocked(manager.currentSnackbar);
        idle(86_400_000);
        assertEquals(List.of(), events);
        manager.currentSnackbar = new SnackbarManager.SnackbarRecord(-1, callback);
        manager.scheduleTimeoutLocked(manager.currentSnackbar);
        idle(1499);
        assertEquals(List.of(), events);
        idle(1);
        assertEquals(List.of(2), events);
    }

    @Test
    public void pauseStopsAndRestoreRestartsTheTimeout() {
        // Paused after 600 of 1000 ms, nothing fires during 5000 ms. After restore, 999 ms is
        // still too early and 1000 ms fires: restore restarts the full duration rather than the
        // 400 ms that were left.
        manager.currentSnackbar = new SnackbarManager.SnackbarRecord(1000, callback);
        manager.scheduleTimeoutLocked(manager.currentSnackbar);
        idle(600);
        manager.pauseTimeout(callback);
        idle(5000);
        assertEquals(List.of(), events);
        manager.restoreTimeoutIfPaused(callback);
        idle(999);
        assertEquals(List.of(), events);
        idle(1);
        assertEquals(List.of(2), events);
    }

    /**
     * idleFor advances Robolectric's paused main-looper clock and runs every message that falls
     * due on the way.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
