package com.sybemex.wearaware;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * Closes the activity it was built with when the stop-find broadcast arrives. The weak reference
 * does not keep the activity alive, and a cleared reference means the broadcast is ignored.
 */
class FindMeStopReceiver extends BroadcastReceiver {
    public static final String ACTION_STOP_FIND = "com.sybeMex.wearaware.STOP_PHONE_FINDER";
    private WeakReference<Activity> activityRef;

    public FindMeStopReceiver(Activity activity) {
        activityRef = new WeakReference<Activity>(activity);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Activity activity = activityRef.get();
        if (activity != null) {
            activity.finish();
            activity.overridePendingTransition(0, 0);
        }
    }
}
