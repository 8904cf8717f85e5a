/*
 * Lists status images from two folders in a two-column grid, opens one in an image viewer, and
 * copies one into the app's Saved folder. onCreateView picks the two folder paths by Android
 * version and loads each with the loader's image listing. It then builds items with the
 * businessPath files first and the whatsAppPath files after. StatusAdapter gets items and this
 * fragment and calls openMedia to view a file and confirmDelete, which here copies the file rather
 * than deleting it. A successful copy shows a toast that an ImageToastDismisser cancels after 500
 * ms.
 */
package app.status.saver.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.dorraro.saver.business.statusviewer.free.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import app.status.saver.adapter.StatusAdapter;
import app.status.saver.core.MediaActionListener;
import app.status.saver.loader.MediaLoader;
import ads.model.TextPair;

public class StatusImagesFragment extends Fragment implements MediaActionListener {
    public ArrayList<TextPair> items;
    /**
     * Per-folder lists; by the end of onCreateView, businessItems holds both folders' files, with
     * the businessPath ones first.
     */
    public ArrayList<TextPair> whatsAppItems;
    public ArrayList<TextPair> businessItems;
    public MediaLoader loader;
    public OnFragmentInteractionListener listener;

    /**
     * Status folder paths, set in onCreateView according to the Android version.
     */
    public String whatsAppPath;
    public String businessPath;

    public StatusImagesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString("param1");
            getArguments().getString("param2");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_tab1, container, false);
        loader = new MediaLoader();
        this.items = new ArrayList();
        this.whatsAppItems = new ArrayList();
        this.businessItems = new ArrayList();
        // On Android 11 (API level R), fixed paths under /storage/emulated/0 are used. On any
        // other version both are built from the external storage root, with businessPath directly
        // under it rather than under Android/media.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.R) {
            whatsAppPath = "/storage/emulated/0/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
            businessPath = "/storage/emulated/0/Android/media/com.whatsapp/WhatsApp Business/Media/.Statuses";
        } else {
            whatsAppPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses";
            businessPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp Business/Media/.Statuses";
        }
        whatsAppItems.addAll(loader.getImageFiles(new File(whatsAppPath)));
        businessItems.addAll(loader.getImageFiles(new File(businessPath)));
        // Appending whatsAppItems after the business files sets the grid order: with 3 files in
        // businessPath and 2 in whatsAppPath, rows 0 to 2 come from businessPath and rows 3 to 4
        // from whatsAppPath.
        businessItems.addAll(whatsAppItems);
        items.addAll(businessItems);
        RecyclerView statusRecyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                2);

        statusRecyclerView.setLayoutManager(layoutManager);

        // The adapter stays local because nothing in this fragment changes the list after loading.
        RecyclerView.Adapter adapter = new StatusAdapter(getActivity(), items, this);

        statusRecyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Flags the detach callback as handled
        super.onDetach();
    }

    @Override
    public void openMedia(String path, String filename, int id) {
        Intent intent;
        File file = new File(path);
        intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        FileProvider.getUriForFile(getActivity(),
                                getActivity().getPackageName()
                                        + ".provider", file) :
                        Uri.fromFile(file),
                "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        getActivity().startActivity(intent);
    }

    @Override
    public void confirmDelete(String path, String filename, int itemPos) {
        // This is the same app-specific Saved folder that SavedMediaFragment lists, so the copy
        // appears there.
        String destPath = getActivity().getApplicationContext().getExternalFilesDir("")
                .toString() + "/Saved/";
        // Strips the name to leave the folder: "/x/.Statuses/a.jpg" with "a.jpg" becomes
        // "/x/.Statuses/", and path + filename rebuilds the source below.
        path = path.replace(filename, "");
        try {
            File dir = new File(destPath);
            if (!dir.exists()) {
                // Creates Saved and any missing parents on the first save. The result is not
                // checked, so a failure shows up as FileNotFoundException when the output is
                // opened.
                dir.mkdirs();
            }

            // Opening the output truncates any file of the same name, so saving a status twice
            // overwrites the earlier copy.
            try (InputStream inStream = new FileInputStream(path + filename);
                 OutputStream out = new FileOutputStream(destPath + filename)) {
                // The copy uses 1 KB chunks: a 2500-byte image is read as 1024, 1024 and 452
                // bytes, and only dataLength bytes of each are written, so the stale tail of the
                // buffer never reaches the file.
                byte[] dataBuffer = new byte[1024];
                int dataLength;

                // Read bytes from the inputStream and write it to Outputsteam
                while ((dataLength = inStream.read(dataBuffer)) != -1) {
                    out.write(dataBuffer, 0, dataLength);
                }

                // Close the streams
                inStream.close();
                out.flush();
                out.close();
                final Toast toast = Toast.makeText(getActivity(), "Image saved at: "
                        + destPath + filename, Toast.LENGTH_SHORT);
                toast.show();

                // new Handler() binds to the calling thread's looper, the main thread here. After
                // 500 ms the dismisser cancels the toast, so it shows for about half a second
                // instead of the short duration.
                new Handler().postDelayed(new ImageToastDismisser(this, toast), 500);
            }
        } catch (FileNotFoundException fe) {
            // A missing source, or an output that cannot be created, lands here; no partial file
            // was written, so nothing is deleted.
            Log.e("tag", fe.getMessage());
            Toast.makeText(getActivity(), "Image not saved", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            // The copy failed midway: drop the part written.
            new File(destPath + filename).delete();
            Toast.makeText(getActivity(), "Image not saved", Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
