package com.sybemex.wearaware;

import android.app.Application;

/**
 * Sets up WearPrefs at process start, before any activity, service or receiver reads it.
 */
public class WearAwareApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        WearPrefs.init(this);
    }
}
