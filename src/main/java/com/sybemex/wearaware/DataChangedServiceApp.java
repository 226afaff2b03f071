/*
 * Handles data items and messages from the wearable, and keeps the phone's snooze notification in
 * step with the stored snooze end. A /snooze item stores a new end and broadcasts
 * ACTION_SNOOZE_CREATED. A /dismissSnooze item clears the end to -1 and refreshes the
 * notification. A /phoneFinder item opens or stops FindMeActivity, and /PhoneFinder/Start and
 * /PhoneFinder/Stop messages do the same. updateSnoozeNotification reads WearPrefs, so a new end
 * must be stored before it is called.
 */
package com.sybemex.wearaware;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.bg;
import android.support.v4.app.ci;

import com.google.android.gms.wearable.ab;

import java.text.DateFormat;
import java.util.Calendar;
import java.util.Iterator;

public class DataChangedServiceApp extends ab {

    /**
     * Sent after a new snooze end is stored. MainActivity listens for it while it is resumed.
     */
    public static final String ACTION_SNOOZE_CREATED = "com.sybemex.wearaware.SNOOZE_CREATED";

    @Override
    public void a(com.google.android.gms.wearable.j dataEvents) {
        Iterator iterator = dataEvents.iterator();
        while (iterator.hasNext()) {
            com.google.android.gms.wearable.i event = (com.google.android.gms.wearable.i) iterator.next();
            // Only events whose b() is 1 are acted on. Every other kind passes through without
            // effect.
            if (event.b() == 1) {
                if (event.a().a().getPath().equals("/snooze")) {
                    // Stores the long under "time" as the snooze end. It is compared with
                    // System.currentTimeMillis later, so it is an epoch time in milliseconds.
                    WearPrefs.setSnoozeTo(com.google.android.gms.wearable.m.a(event.a().b()).c("time"));
                    sendBroadcast(new Intent(ACTION_SNOOZE_CREATED));
                } else if (event.a().a().getPath().equals("/dismissSnooze")) {
                    // -1 lies before any current time, so updateSnoozeNotification takes its
                    // early-return branch.
                    WearPrefs.setSnoozeTo(-1L);
                    updateSnoozeNotification(this);
                } else if (event.a().a().getPath().equals("/phoneFinder")) {
                    // The boolean "start" chooses between opening the finder screen and
                    // broadcasting the stop action.
                    if (com.google.android.gms.wearable.m.a(event.a().b()).b("start")) {
                        launchFindMe();
                    } else {
                        stopPhoneFinder();
                    }
                }
            }
        }
        dataEvents.c();
    }

    /**
     * Rebuilds the snooze state from the stored end. An end already in the past passes 1 to ci and
     * returns. Otherwise it formats the end in the device's time format, builds a Notification
     * carrying that text and a Dismiss action, and hands it to ci with the same 1. It then sets an
     * alarm at the end time that fires the dismiss broadcast.
     */
    public static void updateSnoozeNotification(Context context) {
        long snoozeUntil = WearPrefs.getSnoozeTo();
        // Past or cleared ends, such as -1, take this branch. An end exactly equal to now still
        // counts as active.
        if (snoozeUntil < System.currentTimeMillis()) {
            ci.a(context).a(1);
            return;
        }

        DateFormat format = android.text.format.DateFormat.getTimeFormat(context);
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(snoozeUntil);
        // FLAG_UPDATE_CURRENT with request code 0 yields one shared PendingIntent for both the
        // Dismiss action and the alarm. An alarm set again with it replaces the earlier alarm.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(
                DismissSnoozeReceiver.ACTION_DISMISS_SNOOZE), PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new bg(context)
                .a(R.drawable.status_bar_snooze_icon)
                .a((CharSequence) "Wear Aware is snoozed")
                .b(String.format("Snoozed until %s", format.format(calendar.getTime())))
                .b(-1)
                .c(1)
                .a("status")
                .a(R.drawable.ic_action_cancel, "Dismiss", pendingIntent)
                .a();
        ci.a(context).a(1, notification);

        // RTC uses the same wall-clock time as System.currentTimeMillis and does not wake the
        // device.
        AlarmManager am = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        // setExact exists from KitKat; before that, set already fires at the exact time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            am.set(AlarmManager.RTC, snoozeUntil, pendingIntent);
        } else {
            am.setExact(AlarmManager.RTC, snoozeUntil, pendingIntent);
        }
    }

    /**
     * NEW_TASK is required to start an activity from a service context. SINGLE_TOP avoids a second
     * copy when one is already on top. The screen is also kept out of recents.
     */
    private void launchFindMe() {
        Intent findMeIntent = new Intent(this, FindMeActivity.class);
        findMeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        findMeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        findMeIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        startActivity(findMeIntent);
    }

    /**
     * A FindMeActivity that is showing finishes itself on this broadcast through its
     * FindMeStopReceiver.
     */
    private void stopPhoneFinder() {
        Intent stopFindMe = new Intent(FindMeStopReceiver.ACTION_STOP_FIND);
        sendBroadcast(stopFindMe);
    }

    /**
     * Gives the same start and stop as the /phoneFinder data path, but keyed by message path. Any
     * other path only reaches the superclass handler.
     */
    @Override
    public void a(com.google.android.gms.wearable.q messageEvent) {
        if (messageEvent.a().equals("/PhoneFinder/Start")) {
            Intent findMeIntent = new Intent(this, FindMeActivity.class);
            findMeIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            findMeIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            findMeIntent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivity(findMeIntent);
        } else if (messageEvent.a().equals("/PhoneFinder/Stop")) {
            Intent stopFindMe = new Intent(FindMeStopReceiver.ACTION_STOP_FIND);
            sendBroadcast(stopFindMe);
        }
        super.a(messageEvent);
    }
}
