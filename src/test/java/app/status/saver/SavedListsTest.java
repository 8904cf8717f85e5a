/*
 * Robolectric tests of the saved screen. start() writes two images, a video and a text file into
 * the app's Saved folder before building SavedStatusActivity. Each test then drives the photo and
 * video grids through StatusListsTest's helpers and checks listing, opening, sharing, and deleting
 * with its confirmation dialog. The last test checks that both adapters' filters keep keys
 * containing the query in any letter case and restore the full list on an empty query.
 */
package app.status.saver;

import static app.status.saver.StatusListsTest.answer;
import static app.status.saver.StatusListsTest.assertShared;
import static app.status.saver.StatusListsTest.grid;
import static app.status.saver.StatusListsTest.item;
import static app.status.saver.StatusListsTest.keys;
import static app.status.saver.StatusListsTest.make;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.saver.business.statusviewer.free.R;
import com.dorraro.saver.business.statusviewer.free.activities.SavedStatusActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ads.model.TextPair;
import app.status.saver.adapter.SavedAdapter;
import app.status.saver.adapter.StatusAdapter;
import gallery.fragment.ImageTabFragment;
import gallery.fragment.VideoTabFragment;

/** Saved screen lists and item actions, and the adapters' filter. */
@RunWith(RobolectricTestRunner.class)
public class SavedListsTest {
    private SavedStatusActivity activity;
    private String saved;

    @Before
    public void start() throws Exception {
        // FileProvider caches its path roots statically; clearing the cache makes this test
        // resolve roots for its own files directory.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        saved = RuntimeEnvironment.getApplication().getExternalFilesDir("") + "/Saved/";
        // n.txt is written so the tests show that neither tab lists a file without a media ending.
        for (String name : new String[] {"a.jpg", "b.png", "v.mp4", "n.txt"}) {
            make(saved + name, 10);
        }
        activity = Robolectric.buildActivity(SavedStatusActivity.class).setup().get();
    }

    @Test
    public void savedTabsListOpenAndShare() {
        RecyclerView photos = grid(activity, ImageTabFragment.class);
        RecyclerView videos = grid(activity, VideoTabFragment.class);
        assertEquals("a.jpg b.png", keys(photos.getAdapter()));
        assertEquals("v.mp4", keys(videos.getAdapter()));
        // Both photo items are laid out, so item() can reach their holders.
        assertEquals(2, photos.getChildCount());

        item(photos, 1, R.id.img_thumbnail).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        Uri uri = open.getData();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
        // Position 1 is b.png in name order, and the view intent carries a provider URI for it.
        assertTrue(uri.getPath().endsWith("/Saved/b.png"));
        assertEquals("image/*", open.getType());
        item(videos, 0, R.id.img_thumbnail).performClick();
        Intent video = shadowOf(activity).getNextStartedActivity();
        assertEquals("video/*", video.getType());

        // Sharing must send the same URI and MIME type that opening used.
        assertShared(activity, photos, 1, uri, "image/*");
        assertShared(activity, videos, 0, video.getData(), "video/*");
    }

    @Test
    public void deleteAsksThenRemovesFileAndItem() {
        RecyclerView photos = grid(activity, ImageTabFragment.class);
        RecyclerView videos = grid(activity, VideoTabFragment.class);
        item(photos, 0, R.id.img_delete).performClick();
        // The negative button keeps the file; the same item is then deleted on confirm.
        answer(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(saved + "a.jpg").exists());

        item(photos, 0, R.id.img_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(saved + "a.jpg").exists());
        // After the deletion b.png moves to position 0, and only one holder remains.
        assertEquals("b.png", keys(photos.getAdapter()));
        assertEquals(1, photos.getChildCount());

        // Removing the file behind the adapter's back makes the confirmed delete find no file: a
        // toast starting with not exists appears, and the item stays listed.
        new File(saved + "v.mp4").delete();
        item(videos, 0, R.id.img_delete).performClick();
        answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("not exists"));
        assertEquals("v.mp4", keys(videos.getAdapter()));
    }

    @Test
    public void filterKeepsKeysContainingQueryIgnoringCase() {
        Context context = RuntimeEnvironment.getApplication();
        ArrayList<TextPair> list = new ArrayList<>();
        for (String name : new String[] {"IMG_1.jpg", "vid.mp4", "img2.png"}) {
            TextPair pair = new TextPair();
            pair.key = name;
            list.add(pair);
        }
        // Each adapter gets its own copy of the list, so filtering one cannot change the other's
        // items.
        RecyclerView.Adapter<?>[] adapters = {new StatusAdapter(context, new ArrayList<>(list), null),
                new SavedAdapter(context, new ArrayList<>(list), null)};
        for (RecyclerView.Adapter<?> adapter : adapters) {
            Filter filter = ((Filterable) adapter).getFilter();
            filter.filter("Img");
            // Filter results are published through the main looper, so it is idled before keys()
            // reads them.
            shadowOf(Looper.getMainLooper()).idle();
            // Matching ignores case and keeps the original order: Img matches IMG_1.jpg and
            // img2.png, not vid.mp4.
            assertEquals("IMG_1.jpg img2.png", keys(adapter));
            filter.filter("");
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("IMG_1.jpg vid.mp4 img2.png", keys(adapter));
        }
    }
}
