/*
 * Shows the files in the app's own Saved folder as a two-column grid and lets the user open or
 * delete them. onCreateView loads the folder listing into items and hands that list and this
 * fragment to a StatusAdapter, which calls back openMedia and confirmDelete with an item's
 * position. The adapter and items fields are kept because a delete removes the entry from items
 * and then tells the adapter which rows changed. The host activity must implement the nested
 * marker interface, which is checked when the fragment attaches.
 */
package app.status.saver.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import com.dorraro.saver.business.statusviewer.free.R;

import java.io.File;
import java.util.ArrayList;

import app.status.saver.adapter.StatusAdapter;
import app.status.saver.core.MediaActionListener;
import app.status.saver.loader.MediaLoader;
import ads.model.TextPair;
import app.ui.dialogs.DismissClickListener;

public class SavedMediaFragment extends Fragment
        implements MediaActionListener {
    /**
     * Backing list shared with the adapter, so positions here match the grid's rows; each entry's
     * value is read as a file path when deleting.
     */
    public ArrayList<TextPair> items;

    public MediaLoader loader;

    /**
     * Kept so confirmDelete can report removals; it is null until onCreateView runs.
     */
    public RecyclerView.Adapter adapter;

    public SavedMediaFragment.OnFragmentInteractionListener listener;

    public SavedMediaFragment() {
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
                R.layout.fragment_tab3, container, false);
        loader = new MediaLoader();
        items = new ArrayList();

        // App-specific external files folder plus Saved/. The status fragments copy into this same
        // folder, so files saved there appear here the next time this view is created.
        String path = getActivity().getApplicationContext().getExternalFilesDir("")
                .toString() + "/Saved/";
        items.addAll(loader.getMediaFiles(new File(path)));
        RecyclerView statusRecyclerView = view.findViewById(R.id.recyclerview);
        // GridLayoutManager extends LinearLayoutManager, so it fits this declared type; 2 is the
        // column count.
        LinearLayoutManager layoutManager = new GridLayoutManager(getActivity(),
                2);

        statusRecyclerView.setLayoutManager(layoutManager);

        adapter = new StatusAdapter(getActivity(), items, this);

        statusRecyclerView.setAdapter(adapter);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the marker interface; attaching to any other activity fails with
        // a RuntimeException naming the context.
        if (context instanceof SavedMediaFragment.OnFragmentInteractionListener) {
            listener = (SavedMediaFragment.OnFragmentInteractionListener) context;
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
        if (path.endsWith("jpg") || path.endsWith("gif") || path.endsWith("png")) {
            // From Android N on, a content URI from the FileProvider with authority package name
            // plus .provider is used, and the read flag lets the chosen viewer open it;
            // getUriForFile throws if the provider's configured paths do not cover the file. Older
            // versions pass a plain file URI.
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(getActivity(),
                                    getActivity().getPackageName()
                                            + ".provider", file) :
                            Uri.fromFile(file),
                    "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            FileProvider.getUriForFile(getActivity(),
                                    getActivity().getPackageName()
                                            + ".provider", file) :
                            Uri.fromFile(file),
                    "video/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // startActivity throws ActivityNotFoundException if no installed app handles a view intent
        // for that type.
        getActivity().startActivity(intent);
    }

    @Override
    public void confirmDelete(String path, String filename, final int itemPos) {
        // Asks as ImageTabFragment does, then deletes the Saved file at itemPos.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete!");
        builder.setMessage("Do you realy want to delete " + filename + "?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // The file is looked up again from items when Yes is clicked, not taken from the
                // path argument.
                File file = new File(items.get(itemPos).value);
                // The message defaults to "not deleted " if the file is there but delete fails, or
                // "not exists" if it is already gone; a successful delete shows "deleted "
                // followed by the full path.
                String result = file.exists() ? "not deleted " : "not exists";
                if (file.delete()) {
                    // The entry is removed from the shared list before notifying, so the adapter's
                    // count already matches the new size.
                    items.remove(itemPos);
                    adapter.notifyItemRangeRemoved(itemPos, 1);
                    // Rebinds the rows from itemPos onward, whose positions each moved down by one
                    // after the removal.
                    adapter.notifyItemRangeChanged(itemPos, items.size());
                    result = "deleted ";
                }
                Toast.makeText(getContext(), result + file, Toast.LENGTH_SHORT).show();
            }
        });
        builder.setNegativeButton("No", DismissClickListener.INSTANCE);
        builder.show();
    }

    public interface OnFragmentInteractionListener {
    }
}
