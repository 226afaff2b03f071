/*
 * Turns the dismiss-snooze action into a SendDataIntentService request. For any other action it
 * redraws the snooze notification from the stored end.
 */
package com.sybemex.wearaware;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class DismissSnoozeReceiver extends BroadcastReceiver {

    public static final String ACTION_DISMISS_SNOOZE = "com.sybemex.wearaware.DISMISS_SNOOZE";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals(ACTION_DISMISS_SNOOZE)) {
            SendDataIntentService.startDismissSnooze(context);
        } else {
            DataChangedServiceApp.updateSnoozeNotification(context);

        }
    }
}
