/*
 * Runnable holding a toast and cancelling it when run, posted with a delay after a video is saved.
 */
package app.status.saver.ui;

import android.widget.Toast;

public class VideoToastDismisser implements Runnable {
	public final Toast toast;

	public VideoToastDismisser(StatusVideosFragment fragment, Toast toast) {
		this.toast = toast;
	}

	@Override
	public void run() {
		toast.cancel();
	}
}
