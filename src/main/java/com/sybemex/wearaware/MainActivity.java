/*
 * Main pager screen that also shows a snooze banner while a snooze end is stored. onCreate sets up
 * the pager, starts a settings sync and refreshes the snooze notification. While resumed, a
 * SnoozeReceiver is registered for the snooze-created and dismiss broadcasts. updateSnoozeView
 * fades the banner out once the stored end has passed, or shows the end time otherwise. Activity
 * results are forwarded to the settings fragment attached through FragmentListener, if one is
 * attached.
 */
package com.sybemex.wearaware;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.sybemex.wearaware.settings.FragmentListener;
import com.sybemex.wearaware.pager.SectionsAdapter;

import java.text.DateFormat;
import java.util.Calendar;

public class MainActivity extends Activity implements FragmentListener {

    /**
     * Package-visible so HideSnoozeRunnable can hide it after the fade.
     */
    View snoozeView;
    private boolean snoozed;
    /**
     * Registered in onResume and unregistered in onPause, so it only hears broadcasts while the
     * screen is in front.
     */
    private BroadcastReceiver snoozeReceiver = new SnoozeReceiver(this);
    private Fragment currentFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        snoozeView = findViewById(R.id.snoozeDismiss);
        snoozeView.setOnClickListener(new SnoozeDismissListener(this));
        ViewPager pager = (ViewPager)findViewById(R.id.pages);
        pager.setAdapter(new SectionsAdapter(this, getFragmentManager()));
        // Opens on page 1 only on a fresh start. A recreated activity keeps the page the pager
        // restores.
        if (savedInstanceState == null) {
            pager.setCurrentItem(1);
        }
        // Pushes the stored attention level to the wearable each time the screen is created.
        SettingsSync.start(this);
        DataChangedServiceApp.updateSnoozeNotification(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter();
        filter.addAction(DismissSnoozeReceiver.ACTION_DISMISS_SNOOZE);
        filter.addAction(DataChangedServiceApp.ACTION_SNOOZE_CREATED);
        registerReceiver(snoozeReceiver, filter);
        updateSnoozeView();

    }

    /**
     * A past end, including -1 after a dismiss, fades the banner to transparent, and
     * HideSnoozeRunnable then removes it. A future end shows the banner with the end formatted in
     * the device's time format.
     */
    final void updateSnoozeView() {
        long snoozeUntil = WearPrefs.getSnoozeTo();

        if (snoozeUntil < System.currentTimeMillis()) {
            snoozed = true;
            snoozeView.animate().alpha(0f).withEndAction(new HideSnoozeRunnable(this)).start();
        } else {
            snoozeView.setVisibility(View.VISIBLE);
            snoozed = true;
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(snoozeUntil);
            DateFormat format = android.text.format.DateFormat.getTimeFormat(this);
            String sSnooze = getResources().getString(R.string.snoozed_until, format.format(calendar.getTime()));
            TextView text = (TextView) snoozeView.findViewById(R.id.snoozeUntil);
            text.setText(sSnooze);

        }
    }

    /**
     * Sends results to the attached settings fragment. With none attached, the default handling
     * runs.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.e("inapp activity", String.format("req %d, res %d", requestCode, resultCode));
        if (currentFragment != null) {
            currentFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterReceiver(snoozeReceiver);
    }

    @Override
    public void onSettingsAttached(Fragment fragment) {
        currentFragment = fragment;

    }

    @Override
    public void onSettingsDetached(Fragment fragment) {
        currentFragment = null;
    }
}
