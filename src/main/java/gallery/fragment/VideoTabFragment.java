/*
 * Lists the video files found under the Saved folder of the app's external files directory in a
 * two-column grid, and handles open and delete requests for them. onAttach first demands that the
 * host implement VideoFragmentListener. onCreateView then fills mediaItems through MediaLoader and
 * hands it to a SavedAdapter, with this fragment as the MediaActionListener. openMedia sends a
 * file to an external player, while confirmDelete asks first and, on Yes, deletes the file,
 * removes it from mediaItems and notifies the adapter.
 */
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

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import app.status.saver.adapter.SavedAdapter;
import app.status.saver.core.MediaActionListener;

import ads.model.TextPair;

import app.status.saver.loader.MediaLoader;

import java.io.File;
import java.util.ArrayList;

public class VideoTabFragment extends Fragment implements MediaActionListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    public MediaLoader loader;
    /**
     * Rebuilt on each onCreateView; confirmDelete reads the file to delete from here by position.
     */
    public ArrayList<TextPair> mediaItems;
    public SavedAdapter adapter;

    /**
     * Holds the host context cast in onAttach.
     */
    public VideoTabFragment.VideoFragmentListener listener;



    public VideoTabFragment() {

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            getArguments().getString(ARG_PARAM1);
            getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(com.dorraro.saver.business.statusviewer.free.R.layout.fragment_tab2, container, false);

        loader = new MediaLoader();
        mediaItems = new ArrayList<>();
        // For example, a files root of R gives the folder R/Saved/, and the new list takes
        // whatever getVideoFiles returns for it.
        String savingPath = getActivity().getApplicationContext().getExternalFilesDir("").toString();
        File dir = new File(savingPath + "/Saved/");
        mediaItems.addAll(loader.getVideoFiles(dir));
        RecyclerView recyclerView = view.findViewById(com.dorraro.saver.business.statusviewer.free.R.id.recyclerview);
        // Span count 2 places the items two per row.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(layoutManager);
        // This fragment is passed as the MediaActionListener, together with the list it just
        // filled.
        adapter = new SavedAdapter(getActivity(), mediaItems, this);
        recyclerView.setAdapter(adapter);

        return view;
    }

    public void onDetach() {
        super.onDetach();

    }

    public void onAttach(Context activity) {
        super.onAttach(activity);
        // VideoFragmentListener declares no methods, so the host only has to implement it; any
        // other context fails attach with a RuntimeException.
        if (activity instanceof VideoTabFragment.VideoFragmentListener) {
            listener = (VideoTabFragment.VideoFragmentListener) activity;
        } else {
            throw new RuntimeException(activity.toString()
                    + " must implement OnFragmentInteractionListener");
        }

    }

    @Override
    public void openMedia(String path, String title, int pos) {

        final Intent intent;
        File file = new File(path);
        // From API 24 (N) a content URI is built with authority package name plus ".provider", so
        // p gives p.provider; getUriForFile throws IllegalArgumentException for a file outside
        // that provider's paths.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri contentUri = FileProvider.getUriForFile(
                    getActivity(),
                    getActivity().getPackageName() + ".provider", file);
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(contentUri, "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        } else {
            intent = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(file), "video/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        }
        getActivity().startActivity(intent);
    }

    /**
     * path and title go unused; the file comes from mediaItems at pos only at the moment Yes is
     * tapped.
     */
    @Override
    public void confirmDelete(String path, String title, int pos) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Delete!");
        builder.setMessage("Do you realy want to delete video?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // positive button logic
                File file = new File(mediaItems.get(pos).value);
                // File.delete reports failure by returning false instead of throwing, so either
                // way the user sees a toast.
                if(file.delete()){
                    // The item leaves the list before the adapter is told. For example, removing
                    // index 2 of 6 passes (2, 1) and then (2, 5).
                    mediaItems.remove(pos);
                    adapter.notifyItemRangeRemoved(pos, 1);
                    adapter.notifyItemRangeChanged(pos, mediaItems.size());
                    Toast toast = Toast.makeText(getContext(), "deleted "+ file, Toast.LENGTH_SHORT);
                    toast.show();

                    // new Handler() binds to the looper of the thread running the click, and
                    // cancels the toast after 500 ms.
                    final Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            toast.cancel();
                        }
                    }, 500);
                }else{
                    // For a file f that still exists the text is "not deleted " plus f, otherwise
                    // "not exists" plus f.
                    Toast toast = Toast.makeText(getContext(), (file.exists() ? "not deleted " : "not exists")+ file, Toast.LENGTH_SHORT);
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
        });

        // No just closes the dialog, leaving the file and the list untouched.
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // negative button logic
                dialog.cancel();
            }
        });
        builder.show();
    }

    public interface VideoFragmentListener {

    }
}
