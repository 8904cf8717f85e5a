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

/** The timeout rules of the snackbar manager p. */
@RunWith(RobolectricTestRunner.class)
public class SnackbarManagerTest {
    private final List<Integer> events = new ArrayList<>();
    private final p.b_2 callback = new p.b_2() {
        @Override
        public void a() {
        }

        @Override
        public void b(int event) {
            events.add(event);
        }
    };
    private p manager;

    @Before
    public void setUp() {
        p.e = null;
        manager = p.b();
    }

    @Test
    public void minus2NeverTimesOutAndMinus1TimesOutAfter1500() {
        manager.c = new p.c_2(-2, callback);
        manager.g(manager.c);
        idle(86_400_000);
        assertEquals(List.of(), events);
        manager.c = new p.c_2(-1, callback);
        manager.g(manager.c);
        idle(1499);
        assertEquals(List.of(), events);
        idle(1);
        assertEquals(List.of(2), events);
    }

    @Test
    public void pauseStopsAndRestoreRestartsTheTimeout() {
        manager.c = new p.c_2(1000, callback);
        manager.g(manager.c);
        idle(600);
        manager.e(callback);
        idle(5000);
        assertEquals(List.of(), events);
        manager.f(callback);
        idle(999);
        assertEquals(List.of(), events);
        idle(1);
        assertEquals(List.of(2), events);
    }

    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
