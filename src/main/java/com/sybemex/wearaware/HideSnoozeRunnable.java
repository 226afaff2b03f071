package com.sybemex.wearaware;

import android.view.View;

/**
 * Runs when MainActivity's fade-out ends. It removes the banner from layout and restores full
 * opacity, so the next show starts visible.
 */
class HideSnoozeRunnable implements Runnable {
    final MainActivity activity;

    HideSnoozeRunnable(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.snoozeView.setVisibility(View.GONE);
        activity.snoozeView.setAlpha(1f);
    }
}
