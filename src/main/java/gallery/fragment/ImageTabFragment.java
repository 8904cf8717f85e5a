package gallery.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertController;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.n.b.m;

import app.status.saver.adapter.SavedAdapter;
import app.status.saver.core.MediaActionListener;

import ads.model.TextPair;

import app.status.saver.loader.MediaLoader;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows saved images in a two-column grid. It implements MediaActionListener to open or delete
 * them.
 */
public class ImageTabFragment extends m implements MediaActionListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public MediaLoader loader;
    public ArrayList<TextPair> mediaItems;
    public SavedAdapter adapter;

    public ImageTabFragment.ImageFragmentListener listener;

    public ImageTabFragment() {

    }

    /**
     * Both argument strings are read and not kept.
     */
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
        if (h != null) {
            h.getString(ARG_PARAM1);
            h.getString(ARG_PARAM2);
        }
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.dorraro.saver.business.statusviewer.free.R.layout.fragment_tab1, container, false);

        loader = new MediaLoader();
        mediaItems = new ArrayList<>();
        // The list is loaded once per view creation from the Saved folder under
        // getExternalFilesDir(""). Files added later appear only after the view is recreated.
        String savingPath = h().getApplicationContext().getExternalFilesDir("").toString();
        File dir = new File(savingPath + "/Saved/");
        mediaItems.addAll(loader.loadImages(dir));
        RecyclerView recyclerView = (RecyclerView) view.findViewById(com.dorraro.saver.business.statusviewer.free.R.id.recyclerview);
        GridLayoutManager layoutManager = new GridLayoutManager(h(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same mediaItems list that is later changed on delete, so both must
        // stay in step.
        adapter = new SavedAdapter(h(), mediaItems, this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    public void U() {
        E = true;

    }

    /**
     * The host must implement ImageFragmentListener, or attaching throws RuntimeException.
     */
    public void L(Context activity) {
        super.L(activity);
        if (activity instanceof ImageTabFragment.ImageFragmentListener) {
            listener = (ImageTabFragment.ImageFragmentListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }



    @Override
    public void openMedia(String path, String title, int pos) {
        final Intent intent;
        File file = new File(path);
        // From API 24 the file goes out as a FileProvider content URI. The authority is the
        // package name plus ".provider" and must match the declared provider. Older versions use a
        // file URI.
        if (Build.VERSION.SDK_INT >= 24) {
            Uri apkURI = FileProvider.b(
                    h(),
                    h().getPackageName() + ".provider", file);
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(apkURI, "image/*");
            // Grants the viewer read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "image/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        h().startActivity(intent);
    }

    @Override
    public void confirmDelete(String path, String title, int pos) {
        final c.b.c.i.a builder = new c.b.c.i.a(h());
        AlertController.b_2 params = builder.a;
        params.d = "Delete!";
        params.f = "Do you realy want to delete image?";
        params.g = "Yes";
        params.h = new DialogInterface.OnClickListener() {
            // The file comes from mediaItems at pos, not from the path argument. pos must still
            // index the same item when Yes is tapped.
            public void onClick(DialogInterface dialog, int which) {
                // positive button logic
                File file = new File(mediaItems.get(pos).value);
                if(file.exists()){
                    file.delete();
                    // The item leaves the list before adapter.b is told. For example, removing
                    // index 2 of 6 passes (2, 1) and then (2, 5).
                    mediaItems.remove(pos);
                    adapter.b.d(pos, 1);
                    adapter.b.c(pos, mediaItems.size());
                    Toast toast = Toast.makeText(l(), "deleted "+ file, Toast.LENGTH_SHORT);
                    toast.show();

                    // The toast is cancelled after 500 ms. The Handler uses the looper of the
                    // thread running the click.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 500);
                }else{
                    // A missing file leaves the list and adapter unchanged; only a toast is shown.
                    Toast toast = Toast.makeText(l(), "not exists"+ file, Toast.LENGTH_SHORT);
                    toast.show();

                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 500);
                }

            }
        };

        params.i = "No";
        params.j = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // negative button logic
                dialog.cancel();
            }
        };
        builder.b();
    }

    /**
     * Marker with no methods that the host activity must implement.
     */
    public interface ImageFragmentListener {

    }
}
