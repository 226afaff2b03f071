/*
 * Handles a tap on MainActivity's snooze banner. It broadcasts the dismiss-snooze action, then
 * passes 1, the same number DataChangedServiceApp uses, to ci.
 */
package com.sybemex.wearaware;

import android.content.Intent;
import android.support.v4.app.ci;
import android.view.View;

class SnoozeDismissListener implements View.OnClickListener {
    final MainActivity activity;

    SnoozeDismissListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent dismiss = new Intent(DismissSnoozeReceiver.ACTION_DISMISS_SNOOZE);
        activity.sendBroadcast(dismiss);
        ci.a(activity).a(1);
    }
}
