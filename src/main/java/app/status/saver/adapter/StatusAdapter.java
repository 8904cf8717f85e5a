/*
 * Shows status media as a filterable RecyclerView list of TextPair rows: value is the file path
 * loaded as a thumbnail, and key is matched by the search filter. allItems is a copy fixed at
 * construction, and items is the visible list that filtering rewrites in place. Each row binds its
 * thumbnail, save and share views to listener objects. These read items at the bound position and
 * then call the MediaActionListener or start a share.
 */
package app.status.saver.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import app.status.saver.core.MediaActionListener;
import ads.model.TextPair;

import com.dorraro.saver.business.statusviewer.free.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements Filterable {
    /**
     * Constructor-time copy that every filter pass searches. Clearing a query restores rows hidden
     * earlier, but later changes to the caller's list do not appear here.
     */
    public List<TextPair> allItems;
    public Context context;
    /**
     * performFiltering runs on the Filter's worker thread and only reads allItems. publishResults
     * runs on the UI thread and replaces the contents of items.
     */
    public Filter filter = new Filter() {
        @Override // android.widget.Filter
        public Filter.FilterResults performFiltering(CharSequence charSequence) {
            ArrayList<TextPair> arrayList = new ArrayList<>();
            // A null or empty query keeps all items. A query of only spaces passes this check,
            // becomes "" after trimming, and still matches every key because contains("") is
            // always true.
            if (charSequence == null || charSequence.length() == 0) {
                arrayList.addAll(StatusAdapter.this.allItems);
            } else {
                // Lowercases and trims the query, then keeps keys containing it. For example, "IMG
                // " matches the key "status_img_01" as "img".
                String lowerCase = charSequence.toString().toLowerCase().trim();
                for (TextPair textPair : StatusAdapter.this.allItems) {
                    if (textPair.key.toLowerCase().contains(lowerCase)) {
                        arrayList.add(textPair);
                    }
                }
            }
            Filter.FilterResults filterResults = new Filter.FilterResults();
            filterResults.values = arrayList;
            return filterResults;
        }

        @Override // android.widget.Filter
        public void publishResults(CharSequence charSequence, Filter.FilterResults filterResults) {
            // items is the very list passed to the constructor, so this also empties and refills
            // the caller's list; allItems is untouched.
            StatusAdapter.this.items.clear();
            StatusAdapter.this.items.addAll((List) filterResults.values);
            StatusAdapter.this.notifyDataSetChanged();
        }
    };
    /**
     * The list the RecyclerView displays. getItemCount, binding and the click listeners all index
     * into it.
     */
    public List<TextPair> items;
    public MediaActionListener listener;

    /**
     * Holds the thumbnail, save and share views looked up once from the model layout.
     */
    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnail;
        public LinearLayout saveButton;
        public LinearLayout shareButton;

        public StatusViewHolder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.img_thumbnail);
            this.saveButton = view.findViewById(R.id.img_save);
            this.shareButton = view.findViewById(R.id.img_share);
        }
    }

    public StatusAdapter(Context context, ArrayList<TextPair> arrayList, MediaActionListener mediaActionListener) {
        this.context = context;
        this.items = arrayList;
        this.allItems = new ArrayList(arrayList);
        this.listener = mediaActionListener;
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        return this.filter;
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public int getItemCount() {
        return this.items.size();
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
        // position refers to the filtered items list, so it only matches allItems when no query is
        // active.
        TextPair textPair = this.items.get(position);
        // Load the thumbnail from the status file
        Glide.with(this.context).asBitmap().load(Uri.fromFile(new File(textPair.value))).into(statusViewHolder.thumbnail);
        // Listeners keep the position and re-read items on click rather than holding the TextPair
        // itself.
        statusViewHolder.thumbnail.setOnClickListener(new StatusOpenListener(this, position));
        statusViewHolder.saveButton.setOnClickListener(new StatusDeleteListener(this, position));
        statusViewHolder.shareButton.setOnClickListener(new StatusShareListener(this, position));
    }

    @Override // androidx.recyclerview.widget.RecyclerView.Adapter
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new StatusViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.model, viewGroup, false));
    }
}
