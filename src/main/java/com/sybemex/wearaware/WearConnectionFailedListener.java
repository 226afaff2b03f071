package com.sybemex.wearaware;

import com.google.android.gms.common.ConnectionResult;

/**
 * Registered on Main's client as its m listener. a(ConnectionResult) ignores the result, so the
 * screen does not change.
 */
class WearConnectionFailedListener implements com.google.android.gms.common.api.m {
    final Main main;

    WearConnectionFailedListener(Main main) {
        this.main = main;
    }

    @Override
    public void a(ConnectionResult result) {

    }
}
