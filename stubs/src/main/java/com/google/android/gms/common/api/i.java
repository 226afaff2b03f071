/*
 * Stand-in for Play services' API client: connecting always succeeds in process and calls the
 * connection callbacks at once. Only the members this app calls.
 */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

import java.util.List;

public class i {
    private final List<l> callbacks;

    i(List<l> callbacks) {
        this.callbacks = callbacks;
    }

    /** Connects, then tells each connection callback. */
    public void b() {
        for (l callback : callbacks) {
            callback.a(null);
        }
    }

    /** Connects and waits for the result. */
    public ConnectionResult c() {
        return new ConnectionResult();
    }

    /** Disconnects; nothing is held in process. */
    public void d() {
    }
}
