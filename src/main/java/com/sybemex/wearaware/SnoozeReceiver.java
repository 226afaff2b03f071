/*
 * Relays a broadcast to the MainActivity it was built with, so that activity redraws its snooze
 * view each time the broadcast arrives.
 */
package com.sybemex.wearaware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SnoozeReceiver extends BroadcastReceiver {
    final MainActivity activity;

    SnoozeReceiver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A snooze was created or dismissed: show or hide the banner.
        activity.updateSnoozeView();
    }
}
