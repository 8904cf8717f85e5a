/*
 * Shares the file behind one saved row through the system chooser. It turns the row's path into a
 * FileProvider content URI, grants the receiving app read access, and sends the URI as the stream
 * of an ACTION_SEND intent.
 */
package app.status.saver.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import java.io.File;

public class SavedShareListener implements View.OnClickListener {
    public final SavedAdapter adapter;
    public final int position;

    public SavedShareListener(SavedAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        File file = new File(this.adapter.items.get(this.position).value);
        Context context = this.adapter.context;
        // The authority is the package name plus ".provider". FileProvider throws
        // IllegalArgumentException if the file lies outside the paths configured for that
        // provider.
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setAction("android.intent.action.SEND");
        intent.setType(file.getName().endsWith(".mp4") ? "video/*" : "image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);
        context.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
