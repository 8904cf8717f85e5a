/*
 * Reports whether ads are turned off by reading the boolean "NoAd" from the private "MyPrefs"
 * shared preferences of the context given at construction.
 */
package ads.banner;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class AdFreeCheck extends Activity {
    public boolean adsDisabled;
    public SharedPreferences preferences;
    public Context context;
    public int checkCount;

    public AdFreeCheck(Context context) {
        this.context = context;
    }

    /**
     * Rereads the preferences on every call, so a later change is seen; a missing key yields
     * false.
     */
    public boolean isAdDisabled() {
        preferences = context.getSharedPreferences("MyPrefs", Activity.MODE_PRIVATE);
        adsDisabled = preferences.getBoolean("NoAd", false);
        return adsDisabled;
    }
}
