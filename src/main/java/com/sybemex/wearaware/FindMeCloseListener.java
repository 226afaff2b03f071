package com.sybemex.wearaware;

import android.view.View;

/**
 * Closes FindMeActivity on a tap anywhere on its content, with no exit animation. onDestroy then
 * stops the alarm.
 */
class FindMeCloseListener implements View.OnClickListener {
    final FindMeActivity activity;

    FindMeCloseListener(FindMeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(0, 0);
    }
}
