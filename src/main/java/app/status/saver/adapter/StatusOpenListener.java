package app.status.saver.adapter;

import android.view.View;

public class StatusOpenListener implements View.OnClickListener {
    public final StatusAdapter adapter;
    public final int position;

    public StatusOpenListener(StatusAdapter statusAdapter, int i) {
        this.adapter = statusAdapter;
        this.position = i;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        StatusAdapter statusAdapter = this.adapter;
        // Position indexes adapter.items as it stands at click time, which a filter may have
        // replaced since bind.
        statusAdapter.listener.openMedia(statusAdapter.items.get(this.position).value, this.adapter.items.get(this.position).key, this.position);
    }
}
