// Stand-in for the ad SDK, written from this project's callers (BannerAd). No network.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

/**
 * A loaded remote ad. It records the last lifecycle call it received: "loaded", "paused",
 * "resumed" or "destroyed". Once destroyed it stays destroyed.
 */
public class RemoteAd {

    private String state = "loaded";

    /** Pauses the ad. */
    public void pause() throws RemoteException {
        setState("paused");
    }

    /** Resumes the ad. */
    public void resume() throws RemoteException {
        setState("resumed");
    }

    /** Destroys the ad. */
    public void destroy() throws RemoteException {
        setState("destroyed");
    }

    public String getState() {
        return state;
    }

    private void setState(String newState) {
        if (!state.equals("destroyed")) {
            state = newState;
        }
    }
}
