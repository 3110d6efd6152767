// Stand-in for the app-wall ad SDK (an ad service, not rebuilt here): with no ad network here,
// each request is logged and tells its listener that no ad is available.
package com.oiute.flcwn127231;

import android.app.Activity;
import android.util.Log;

public class Prm {
    private final AdListener listener;

    public Prm(Activity activity, AdListener listener, boolean caching) {
        this.listener = listener;
    }

    public void runAppWall() {
        Log.i("Prm", "runAppWall");
        listener.noAdAvailableListener();
    }

    public void runCachedAd(Activity activity, AdListener.AdType type) {
        Log.i("Prm", "runCachedAd: " + type.name());
        listener.noAdAvailableListener();
    }
}
