/*
 * Stand-in for Play services' wearable listener service. The host's part hands it data events and
 * messages as the watch link would.
 */
package com.google.android.gms.wearable;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class ab extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        // Null here, while the real wearable listener service returns its binder.
        return null;
    }

    /** Data items changed. */
    public void a(j dataEvents) {
    }

    /** A message arrived. */
    public void a(q messageEvent) {
    }
}
