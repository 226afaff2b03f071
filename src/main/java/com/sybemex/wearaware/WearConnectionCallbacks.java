package com.sybemex.wearaware;

import android.os.Bundle;

/**
 * Enables Main's test button when the client calls a(Bundle). a(int) does nothing.
 */
class WearConnectionCallbacks implements com.google.android.gms.common.api.l {
    final Main main;

    WearConnectionCallbacks(Main main) {
        this.main = main;
    }

    @Override
    public void a(Bundle bundle) {
        main.testButton.setEnabled(true);
    }

    @Override
    public void a(int cause) {

    }
}
