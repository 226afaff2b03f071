package com.sybemex.wearaware;

import android.view.View;

/**
 * Sends taps on Main's test button to Main.sendTestMessages, which runs a SendTestTask.
 */
class TestButtonListener implements View.OnClickListener {
    final Main main;

    TestButtonListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        main.sendTestMessages();
    }
}
