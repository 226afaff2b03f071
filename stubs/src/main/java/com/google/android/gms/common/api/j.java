/*
 * Stand-in for Play services' API client builder: collects the callbacks and builds the in-process
 * client i. Only the members this app calls.
 */
package com.google.android.gms.common.api;

import android.content.Context;

import com.google.android.gms.wearable.x;

import java.util.ArrayList;
import java.util.List;

public class j {
    private final List<l> callbacks = new ArrayList<>();

    public j(Context context) {
    }

    public j a(l connectionCallbacks) {
        callbacks.add(connectionCallbacks);
        return this;
    }

    /** The watch link never fails in process, so the failure listener is never called. */
    public j a(m connectionFailedListener) {
        return this;
    }

    public j a(x api) {
        // The API is ignored, so unlike Play services an API never added still works.
        return this;
    }

    public i b() {
        return new i(callbacks);
    }
}
