/*
 * Runnable that, when executed, asks the SplashActivity's navigator to open MainActivity. Nothing
 * happens until some caller invokes run().
 */
package app.ui.dialogs;

import com.dorraro.saver.business.statusviewer.free.activities.MainActivity;
import com.dorraro.saver.business.statusviewer.free.activities.SplashActivity;

public class SplashLauncher implements Runnable {
    public final SplashActivity activity;

    public SplashLauncher(SplashActivity splashActivity) {
        this.activity = splashActivity;
    }

    @Override
    public void run() {
        this.activity.navigator.openActivity(new MainActivity(), "");
    }
}
