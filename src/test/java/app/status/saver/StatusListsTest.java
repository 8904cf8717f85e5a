/*
 * Robolectric tests of the live status screen, plus shared helpers that SavedListsTest also
 * imports. Tests write files into two status folders under external storage, build
 * LiveStatusActivity, and read the image and video grids through grid(), keys() and item(). Clicks
 * are checked through the intents the activity recorded, and through toasts and dialogs. The last
 * test adds SavedMediaFragment over the live activity and checks its listing, MIME types, sharing
 * and delete.
 */
package app.status.saver;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dorraro.saver.business.statusviewer.free.R;
import com.dorraro.saver.business.statusviewer.free.activities.LiveStatusActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import ads.model.TextPair;
import app.status.saver.adapter.SavedAdapter;
import app.status.saver.adapter.StatusAdapter;
import app.status.saver.ui.SavedMediaFragment;
import app.status.saver.ui.StatusImagesFragment;
import app.status.saver.ui.StatusVideosFragment;

/** Live screen lists, their item actions, and SavedMediaFragment. */
@RunWith(RobolectricTestRunner.class)
public class StatusListsTest {
    /**
     * The two status folders under external storage that the live screen reads; each ends with a
     * slash so a name can be appended.
     */
    static final String WHATSAPP = "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses/";
    static final String BUSINESS = "/WhatsApp Business/Media/.Statuses/";

    @Before
    public void forgetProviderRoots() {
        // Clears FileProvider's static root cache so URIs are built from this test's directories.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
    }

    static File status(String folder, String name, int size) throws Exception {
        return make(Environment.getExternalStorageDirectory() + folder + name, size);
    }

    static File make(String path, int size) throws Exception {
        File file = new File(path);
        file.getParentFile().mkdirs();
        byte[] bytes = new byte[size];
        for (int i = 0; i < size; i++) {
            // A fixed byte pattern gives each file known content, so a copy can be compared byte
            // for byte; size 0 gives an empty file.
            bytes[i] = (byte) (i * 7);
        }
        Files.write(file.toPath(), bytes);
        return file;
    }

    static RecyclerView grid(FragmentActivity activity, Class<? extends Fragment> type) {
        // Idles first so pending fragment transactions and list loading finish before the grid is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView().findViewById(R.id.recyclerview);
            }
        }
        // Fails the test when no attached fragment has the requested type.
        throw new AssertionError(type);
    }

    static String keys(RecyclerView.Adapter<?> adapter) {
        StringBuilder keys = new StringBuilder();
        // Only StatusAdapter and SavedAdapter are handled; any other adapter fails the cast.
        List<TextPair> items = adapter instanceof StatusAdapter
                ? ((StatusAdapter) adapter).items : ((SavedAdapter) adapter).items;
        for (TextPair item : items) {
            keys.append(item.key).append(' ');
        }
        // Keys are joined by single spaces in adapter order; an empty adapter gives an empty
        // string.
        return keys.toString().trim();
    }

    static View item(RecyclerView grid, int position, int id) {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // callers use visible positions only.
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void answer(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void assertShared(FragmentActivity activity, RecyclerView grid, int position, Uri uri, String type) {
        item(grid, position, R.id.img_share).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT holds the actual send intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(type, send.getType());
    }

    @Test
    public void liveGridsListImagesAndVideosOfBothFolders() throws Exception {
        status(WHATSAPP, "a.jpg", 10);
        status(WHATSAPP, "c.gif", 10);
        status(WHATSAPP, "v.mp4", 10);
        // A hidden .nomedia entry and a text file must be left out of both grids.
        status(WHATSAPP, ".nomedia", 0);
        status(WHATSAPP, "note.txt", 10);
        status(BUSINESS, "b.png", 10);
        status(BUSINESS, "w.mp4", 10);
        LiveStatusActivity activity = Robolectric.buildActivity(LiveStatusActivity.class).setup().get();
        RecyclerView photos = grid(activity, StatusImagesFragment.class);
        RecyclerView videos = grid(activity, StatusVideosFragment.class);
        // The expected order lists the second folder's files before the first folder's, each
        // folder in name order.
        assertEquals("b.png a.jpg c.gif", keys(photos.getAdapter()));
        assertEquals("w.mp4 v.mp4", keys(videos.getAdapter()));
        assertEquals(3, photos.getChildCount());
        assertEquals(2, videos.getChildCount());
    }

    @Test
    public void statusItemOpensSavesAndShares() throws Exception {
        File image = status(WHATSAPP, "a.jpg", 2500);
        File video = status(BUSINESS, "v.mp4", 1100);
        LiveStatusActivity activity = Robolectric.buildActivity(LiveStatusActivity.class).setup().get();
        String saved = activity.getExternalFilesDir("") + "/Saved/";
        // Each row holds the fragment type, the source file, the MIME type for opening and
        // sharing, and the prefix of the saved toast.
        Object[][] cases = {{StatusImagesFragment.class, image, "image/*", "Image saved at: "},
                {StatusVideosFragment.class, video, "video/*", "Video saved at: "}};
        for (Object[] c : cases) {
            RecyclerView grid = grid(activity, (Class<? extends Fragment>) c[0]);
            File file = (File) c[1];
            item(grid, 0, R.id.img_thumbnail).performClick();
            Intent open = shadowOf(activity).getNextStartedActivity();
            Uri uri = open.getData();
            assertEquals(Intent.ACTION_VIEW, open.getAction());
            assertEquals(activity.getPackageName() + ".provider", uri.getAuthority());
            assertEquals(c[2], open.getType());

            item(grid, 0, R.id.img_save).performClick();
            // Saving copies the file to the app's Saved folder under the same name.
            File copy = new File(saved + file.getName());
            assertArrayEquals(Files.readAllBytes(file.toPath()), Files.readAllBytes(copy.toPath()));
            assertEquals(c[3] + copy.getPath(), ShadowToast.getTextOfLatestToast());

            // Sharing reuses the exact URI the view intent carried.
            assertShared(activity, grid, 0, uri, (String) c[2]);
        }
    }

    @Test
    public void savedMediaFragmentListsOpensAndDeletes() throws Exception {
        LiveStatusActivity activity = Robolectric.buildActivity(LiveStatusActivity.class).setup().get();
        String saved = activity.getExternalFilesDir("") + "/Saved/";
        String[] names = {"a.jpg", "b.gif", "c.png", "d.mp4", "e.txt"};
        // The expected MIME type for each name: image for the jpg, gif and png files, video for
        // d.mp4 and also for e.txt.
        String[] types = {"image/*", "image/*", "image/*", "video/*", "video/*"};
        for (String name : names) {
            make(saved + name, 10);
        }
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new SavedMediaFragment()).commitNow();
        RecyclerView grid = grid(activity, SavedMediaFragment.class);
        // Unlike the tabbed grids, this list includes e.txt.
        assertEquals("a.jpg b.gif c.png d.mp4 e.txt", keys(grid.getAdapter()));
        for (int i = 0; i < names.length; i++) {
            item(grid, i, R.id.img_thumbnail).performClick();
            assertEquals(types[i], shadowOf(activity).getNextStartedActivity().getType());
        }
        item(grid, 3, R.id.img_thumbnail).performClick();
        // Opens position 3 again only to capture the URI that sharing must match.
        assertShared(activity, grid, 3, shadowOf(activity).getNextStartedActivity().getData(), "video/*");
        item(grid, 1, R.id.img_save).performClick();
        // In this grid the img_save view asks for confirmation and, on the positive button,
        // deletes the file.
        answer(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(saved + "b.gif").exists());
        assertEquals("a.jpg c.png d.mp4 e.txt", keys(grid.getAdapter()));
        // The list shrinks from five to four items and holders.
        assertEquals(4, grid.getChildCount());
    }
}
