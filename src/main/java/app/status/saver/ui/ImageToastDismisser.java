/*
 * Runnable that cancels the toast it holds, posted after a delay to cut a save message short.
 */
package app.status.saver.ui;

import android.widget.Toast;

public class ImageToastDismisser implements Runnable {
	public final Toast toast;

	public ImageToastDismisser(StatusImagesFragment fragment, Toast toast) {
		this.toast = toast;
	}

	@Override
	public void run() {
		toast.cancel();
	}
}
