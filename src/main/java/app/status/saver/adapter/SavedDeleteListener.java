package app.status.saver.adapter;

import android.view.View;

public class SavedDeleteListener implements View.OnClickListener {
    public final SavedAdapter adapter;
    public final int position;

    public SavedDeleteListener(SavedAdapter savedAdapter, int i) {
        this.adapter = savedAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        SavedAdapter savedAdapter = this.adapter;
        // Position indexes adapter.items as it stands at click time, which a filter may have
        // replaced since bind.
        savedAdapter.listener.confirmDelete(savedAdapter.items.get(this.position).value, this.adapter.items.get(this.position).key, this.position);
    }
}
