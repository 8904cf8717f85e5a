/*
 * Click handler for a saved row's thumbnail. On click it reads the item at its stored position
 * from the adapter's visible items and passes the item's value, key and position to openMedia.
 */
package app.status.saver.adapter;

import android.view.View;

public class SavedOpenListener implements View.OnClickListener {
    public final SavedAdapter adapter;
    public final int position;

    public SavedOpenListener(SavedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        this.adapter.listener.openMedia(this.adapter.items.get(this.position).value, this.adapter.items.get(this.position).key, this.position);
    }
}
