package app.status.saver.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import c.n.b.m;

import com.dorraro.saver.business.statusviewer.free.R;

import java.io.File;
import java.util.ArrayList;

import app.status.saver.adapter.StatusAdapter;
import app.status.saver.core.MediaActionListener;
import app.status.saver.loader.MediaLoader;
import ads.model.TextPair;

/**
 * Shows every file in the app's Saved folder, where both status fragments copy their files, in a
 * two-column grid.
 */
public class SavedMediaFragment extends m
        implements MediaActionListener {
    public ArrayList<TextPair> items;

    public MediaLoader loader;

    public SavedMediaFragment.OnFragmentInteractionListener listener;

    public SavedMediaFragment() {
        // Required empty public constructor
    }

    @Override
    public void O(Bundle savedInstanceState) {
        super.O(savedInstanceState);
        if (this.h != null) {
            String str = this.h.getString("param1");
            String str2 = this.h.getString("param2");
        }
    }

    @Override
    public View R(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_tab3, container, false);
        loader = new MediaLoader();
        items = new ArrayList();

        // Must match the destination built in the status fragments' confirmDelete, or copied files
        // will not appear here.
        String path = h().getApplicationContext().getExternalFilesDir("")
                .toString() + "/Saved/";
        items.addAll(loader.getMediaFiles(new File(path)));
        RecyclerView statusRecyclerView = view.findViewById(R.id.recyclerview);
        // GridLayoutManager extends LinearLayoutManager, so the grid fits this variable type; 2 is
        // the column count.
        LinearLayoutManager MyLayoutManager = new GridLayoutManager(h(),
                2);

        statusRecyclerView.setLayoutManager(MyLayoutManager);

        RecyclerView.Adapter adapter = new StatusAdapter(h(), items, this);

        statusRecyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void L(Context context) {
        super.L(context);
        // The host context must implement OnFragmentInteractionListener; any other context makes
        // attaching fail with a RuntimeException.
        if (context instanceof SavedMediaFragment.OnFragmentInteractionListener) {
            listener = (SavedMediaFragment.OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void U() {
        // Flags the detach callback as handled
        E = true;
    }

    @Override
    public void openMedia(String str, String filename, int id) {
        Intent i;
        File file = new File(str);
        if (str.endsWith("jpg") || str.endsWith("gif") || str.endsWith("png")) {
            i = new Intent(Intent.ACTION_VIEW).setDataAndType(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(h(),
                                    h().getPackageName()
                                            + ".provider", file) :
                            Uri.fromFile(file),
                    "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            i = new Intent(Intent.ACTION_VIEW).setDataAndType(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(h(),
                                    h().getPackageName()
                                            + ".provider", file) :
                            Uri.fromFile(file),
                    "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        h().startActivity(i);
    }

    @Override
    public void confirmDelete(String path, String filename, int itemPos) {

    }

    public interface OnFragmentInteractionListener {
    }
}
