/*
 * Stand-in for Play services' API client: connecting always succeeds in process and calls the
 * connection callbacks at once. Only the members this app calls.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wearable.Watch;

import java.util.List;

public class i {
    private final List<l> callbacks;

    i(List<l> callbacks) {
        this.callbacks = callbacks;
    }

    /** Connects, then tells each connection callback. */
    public void b() {
        Watch.clients.add(this);
        for (l callback : callbacks) {
            // Called before b returns, with a null hint; real Play services clients connect
            // asynchronously.
            callback.a(null);
        }
    }

    /** Connects and waits for the result. */
    public ConnectionResult c() {
        Watch.clients.add(this);
        return new ConnectionResult();
    }

    /** Disconnects. */
    public void d() {
        Watch.clients.remove(this);
    }
}
