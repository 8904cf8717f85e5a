/*
 * Drives the home screen, MainActivity, under Robolectric. JUnit builds a new HomeTest for each
 * test, so each test gets a freshly set-up activity. next() reads the intents the activity starts.
 * pick goes through the drawer, ask answers the runtime permission request, and exitDialog opens
 * the back-press dialog. The tests check the intents each action starts, the denial counter kept
 * in SharedPreferences, the exit status and the pager tabs of the two status screens.
 */
package com.dorraro.saver.business.statusviewer.free.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.dorraro.saver.business.statusviewer.free.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Home screen jobs: drawer, permission flow, share, rate, exit dialog, and the two tabbed screens. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private final MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
    private final String store = "play.google.com/store/apps/details?id=" + home.getPackageName();
    private final Uri market = Uri.parse("market://details?id=" + home.getPackageName());

    /**
     * The looper must run first because clicks can post the work that starts an activity.
     * getNextStartedActivity consumes what it returns, so each call gives the next intent, or null
     * if none is left.
     */
    private Intent next() {
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    /**
     * idleFor lets the open or close animation run. computeScroll then pushes the drawer's settle
     * step forward so that isDrawerOpen reports the end state, and idle runs whatever that step
     * posts.
     */
    private void settle(DrawerLayout drawer) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent pick(int item) {
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        ArrayList<View> toggle = new ArrayList<>();
        // The drawer toggle is found by its content description; get(0) throws if no view carries
        // R.string.open_drawer.
        drawer.findViewsWithText(toggle, home.getString(R.string.open_drawer), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        toggle.get(0).performClick();
        settle(drawer);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        NavigationView nav = home.findViewById(R.id.navigation_view);
        // Fails the test unless the navigation menu finds the item and runs its action.
        assertTrue(nav.getMenu().performIdentifierAction(item, 0));
        // The started intent is read before the second settle; the following assertion shows that
        // choosing an item also closes the drawer.
        Intent started = next();
        settle(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        return started;
    }

    @Test
    public void drawerItemsRunTheirActions() {
        // Both storage permissions are granted first, so the live and saved items start their
        // screens directly instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent live = pick(R.id.nav_live);
        assertEquals(LiveStatusActivity.class.getName(), live.getComponent().getClassName());
        // The live screen gets an empty "Type" extra, not a missing one, so the value is "" rather
        // than null.
        assertEquals("", live.getStringExtra("Type"));
        assertEquals(SavedStatusActivity.class.getName(), pick(R.id.nav_saved).getComponent().getClassName());
        Intent share = pick(R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://" + store));
        Intent rate = pick(R.id.nav_rate);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(market, rate.getData());
    }

    /**
     * Without a grant, clicking a home button must make the activity request
     * WRITE_EXTERNAL_STORAGE with request code 100, which Robolectric records as a started intent.
     * receiveResult then delivers the answer as the system would. The method returns the activity
     * started after that answer, or null when the code starts nothing.
     */
    private Intent ask(String button, int result) {
        String[] asked = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        LaunchTest.click(home, button);
        Intent request = next();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        assertEquals(100, shadowOf(home).getLastRequestedPermission().requestCode);
        assertArrayEquals(asked, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        // The result arrays run in parallel: one name and one result, matching the single
        // permission that was asked for.
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, asked)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[] {result}));
        return next();
    }

    @Test
    public void withoutPermissionItAsksAndFollowsTheAnswer() {
        int denied = PackageManager.PERMISSION_DENIED;
        String saved = ask("Saved statuses", PackageManager.PERMISSION_GRANTED).getComponent().getClassName();
        assertEquals(SavedStatusActivity.class.getName(), saved);
        String live = ask("Live statuses", PackageManager.PERMISSION_GRANTED).getComponent().getClassName();
        assertEquals(LiveStatusActivity.class.getName(), live);
        // A result that is neither granted (0) nor denied (-1) starts nothing and shows a toast.
        // It leaves CHECK_NUM untouched, which is why the loop below then counts 1 and 2.
        assertNull(ask("Live statuses", -2));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Write External Storage permission"));
        SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
        // The first two plain denials only raise CHECK_NUM to 1 and then 2; no dialog is shown
        // yet.
        for (int count = 1; count <= 2; count++) {
            assertNull(ask("Live statuses", denied));
            assertEquals(count, prefs.getInt("CHECK_NUM", 0));
            assertNull(ShadowDialog.getLatestDialog());
        }
        // Once CHECK_NUM has reached 2, a denial shows an AlertDialog instead. Its positive button
        // opens this app's details in the system settings.
        assertNull(ask("Saved statuses", denied));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent settings = next();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals(Uri.parse("package:" + home.getPackageName()), settings.getData());
        // A further denial shows the dialog again. Its negative button only closes it, and the
        // counter stays at 2: it stops growing after two denials.
        assertNull(ask("Live statuses", denied));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(2, prefs.getInt("CHECK_NUM", 0));
    }

    /**
     * Back press opens the exit dialog. The looper is run first in case showing it is posted. The
     * cast requires the dialog context to be a ContextThemeWrapper and fails otherwise.
     */
    private Dialog exitDialog() {
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(R.style.AppTheme_Dialog, ((ContextThemeWrapper) dialog.getContext()).getThemeResId());
        return dialog;
    }

    @Test
    public void exitDialogRateOpensTheStoreAndCloses() {
        Dialog dialog = exitDialog();
        dialog.findViewById(R.id.rate).performClick();
        assertEquals(market, next().getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void rateFallsBackToTheWebLink() {
        Uri web = Uri.parse("http://" + store);
        // With checkActivities(true), Robolectric throws ActivityNotFoundException for intents
        // that nothing resolves. Only the http store link gets a ResolveInfo, so the market intent
        // fails and both rate paths must fall back to the web link.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        LaunchTest.click(home, "Rate app");
        assertEquals(web, next().getData());
        Dialog dialog = exitDialog();
        dialog.findViewById(R.id.rate).performClick();
        assertEquals(web, next().getData());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void exitMovesTaskToBackAndEndsWithStatusOne() {
        Dialog dialog = exitDialog();
        // System.exit is turned into a SecurityException carrying the status, so the test JVM
        // keeps running. checkPermission is left empty so that every other check, including
        // putting the old manager back in finally, passes.
        SecurityManager old = System.getSecurityManager();
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException(String.valueOf(status));
            }
        });
        try {
            dialog.findViewById(R.id.exit).performClick();
            fail("process kept running");
        } catch (SecurityException e) {
            // The exit button ends the process with status 1.
            assertEquals("1", e.getMessage());
        } finally {
            System.setSecurityManager(old);
        }
        // The task is moved to the back before the exit call.
        assertTrue(shadowOf(home).isTaskMovedToBack());
    }

    /**
     * Both status screens must show exactly two tabs, Photos and Videos. Selecting tab 1 moves the
     * pager to page 1 once the looper runs, and the Up item (android.R.id.home) finishes the
     * activity.
     */
    private static void tabsMoveThePagerAndUpFinishes(Class<? extends Activity> type) {
        Activity activity = Robolectric.buildActivity(type).setup().get();
        TabLayout tabs = activity.findViewById(R.id.tablayout);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Photos", tabs.getTabAt(0).getText());
        assertEquals("Videos", tabs.getTabAt(1).getText());
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getCurrentItem());
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void liveScreenTabsAndUp() {
        tabsMoveThePagerAndUpFinishes(LiveStatusActivity.class);
    }

    @Test
    public void savedScreenTabsAndUp() {
        tabsMoveThePagerAndUpFinishes(SavedStatusActivity.class);
    }
}
