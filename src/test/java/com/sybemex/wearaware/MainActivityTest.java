/*
 * Robolectric tests of MainActivity that drive its pager, alert list, snooze banner and donation
 * rows, then check what was saved in WearPrefs and what reached the static Watch records. Each
 * test starts from setUp, which resets the watch and preference state and binds a store through
 * StartApp, and then calls open to build the activity. Work the app hands to a service is replayed
 * by runStartedService. Watch events come in through deliver, which drains the main looper so the
 * activity's receivers have run before the asserts. The helpers lastChange, value and
 * runStartedService are static and package-visible because the other test classes reuse them.
 */
package com.sybemex.wearaware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.PagerTabStrip;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.vending.billing.StoreStandIn;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Watch;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.w;

import java.time.Duration;
import java.util.Calendar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Kept so a test can change what the store reports, such as marking a donation owned, before
     * open builds the activity that queries it.
     */
    private StoreStandIn store;
    private MainActivity activity;

    @Before
    public void setUp() {
        store = StartApp.connectWatchAndStore();
    }

    private void open() {
        // setup() runs the activity through create, start and resume. Idling the main looper
        // afterwards lets anything the activity posted during start-up run before the test
        // asserts.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static PutDataRequest lastChange(String path) {
        PutDataRequest found = null;
        // Keeps the last match rather than the first, so when a path was written several times the
        // test sees the newest write. Gives null if the path never reached the watch, and value
        // would then throw on it.
        for (PutDataRequest item : Watch.changes) {
            if (item.a().getPath().equals(path)) {
                found = item;
            }
        }
        return found;
    }

    static long value(PutDataRequest item, String key) {
        // Gives the long stored under key, for example 2 for attentionLevel right after open on a
        // fresh state; MainTest reuses it for its /prefs checks.
        return com.google.android.gms.wearable.m.a(item.b()).c(key);
    }

    /** The next service intent the app started, past the store's bind intent, which has no component. */
    static Intent nextStartedService() {
        Intent started;
        // If the queue runs out, getNextStartedService returns null and started.getComponent()
        // throws, so a test that expected a started service fails at once instead of looping.
        do {
            started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (started.getComponent() == null);
        return started;
    }

    /** The host's part: runs the service that the app started. */
    static void runStartedService() {
        // Builds SendDataIntentService with the captured intent and calls handleIntent directly,
        // so the data change or message is sent synchronously. It must come after the action that
        // started the service, or nextStartedService finds nothing.
        Robolectric.buildIntentService(SendDataIntentService.class, nextStartedService()).create().handleIntent();
    }

    private static void deliver(String path, long time) {
        w request = w.a(path);
        request.b().a("time", time);
        // Wraps the item with the number 1, the case the snooze tests rely on;
        // otherEventsChangeNoSnooze shows that the same path under 2, or another path under 1,
        // changes nothing.
        Robolectric.setupService(DataChangedServiceApp.class).a(new j(new i(1, request.c())));
        // Draining the looper lets main-thread work the service posted, and any receivers it
        // triggered, finish before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String time(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        // Uses the device's own 12- or 24-hour time format, so the expected "Snoozed until" text
        // matches whatever format the app builds with on this configuration.
        return android.text.format.DateFormat.getTimeFormat(RuntimeEnvironment.getApplication()).format(calendar.getTime());
    }

    private CheckBox checkBox(int row) {
        ViewGroup list = activity.findViewById(R.id.alertList);
        // Rows count from 0 in the alert list, and each row holds its own alertSelected check box.
        return list.getChildAt(row).findViewById(R.id.alertSelected);
    }

    @Test
    public void opensOnAlertLevelPageAndPushesLevelToWatch() {
        open();
        ViewPager pager = activity.findViewById(R.id.pages);
        PagerTabStrip strip = (PagerTabStrip) pager.getChildAt(0);
        // The strip holds one title per page, so three children mean three pages; the shown alert
        // list confirms that opening lands on the page titled at index 1, while donation1 stays
        // hidden.
        assertEquals(3, strip.getChildCount());
        assertEquals("Alert level", ((TextView) strip.getChildAt(1)).getText().toString());
        assertEquals("Phone finder", ((TextView) strip.getChildAt(2)).getText().toString());
        assertTrue(activity.findViewById(R.id.alertList).isShown());
        assertFalse(activity.findViewById(R.id.donation1).isShown());
        // Opening alone pushes the level to /prefs, with no tap needed; 2 is the level on a fresh
        // state.
        assertEquals(2, value(lastChange("/prefs"), "attentionLevel"));
    }

    @Test
    public void tappingAnAlertLevelSavesItChecksOnlyItAndSendsItToTheWatch() {
        open();
        ViewGroup list = activity.findViewById(R.id.alertList);
        // Only the checked row shows its info text; the others hide it with GONE, so it takes no
        // space.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.alertInfo).getVisibility());
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.alertInfo).getVisibility());
        assertTrue(checkBox(0).isChecked());

        // Rows list the levels in reverse: row 0 is level 2 and tapping row 2 saves level 0. The
        // check then moves so that exactly one box is checked.
        list.getChildAt(2).performClick();
        assertEquals(0, WearPrefs.getAttentionLevel());
        assertFalse(checkBox(0).isChecked());
        assertFalse(checkBox(1).isChecked());
        assertTrue(checkBox(2).isChecked());

        // The level reaches the watch only after the started service runs. It then also sends
        // /test to watch-1 with the new level as the first byte, and Watch.clients ends empty, so
        // no client stays open.
        runStartedService();
        assertEquals(0, value(lastChange("/prefs"), "attentionLevel"));
        assertEquals("/test", Watch.messages.get(0).a());
        assertEquals("watch-1", Watch.messages.get(0).nodeId);
        assertEquals(0, Watch.messages.get(0).data[0]);
        assertTrue(Watch.clients.isEmpty());
    }

    @Test
    public void aSnoozeFromTheWatchShowsTheBannerAndTheNotification() {
        open();
        // One hour ahead: 3,600,000 ms.
        long end = System.currentTimeMillis() + 3_600_000;
        deliver("/snooze", end);

        assertEquals(end, WearPrefs.getSnoozeTo());
        View banner = activity.findViewById(R.id.snoozeDismiss);
        assertTrue(banner.isShown());
        assertEquals("Snoozed until " + time(end), ((TextView) activity.findViewById(R.id.snoozeUntil)).getText().toString());
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 carries the snooze, with the same time text as the banner and a
        // Dismiss action first.
        Notification notification = shadowOf(notifications).getNotification(1);
        assertEquals("Snoozed until " + time(end), shadowOf(notification).getContentText().toString());
        assertEquals("Dismiss", notification.actions[0].title.toString());
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // The alarm is set for the snooze end itself; theSnoozeAlarmBroadcastsTheDismiss fires it.
        assertEquals(end, shadowOf(alarms).getNextScheduledAlarm().getTriggerAtMs());
    }

    @Test
    public void otherEventsChangeNoSnooze() {
        open();
        w request = w.a("/snooze");
        request.b().a("time", System.currentTimeMillis() + 3_600_000);
        // The snooze item comes under 2 and another path under 1. Neither may show the banner or
        // set the snooze, so getSnoozeTo still gives 0, whereas a dismiss from the watch gives -1.
        Robolectric.setupService(DataChangedServiceApp.class).a(new j(new i(2, request.c()), new i(1, w.a("/other").c())));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.findViewById(R.id.snoozeDismiss).isShown());
        assertEquals(0, WearPrefs.getSnoozeTo());
    }

    @Test
    public void dismissingTheSnoozeTellsTheWatchAndTheWatchEndsIt() throws Exception {
        open();
        long end = System.currentTimeMillis() + 3_600_000;
        deliver("/snooze", end);
        NotificationManager notifications = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);

        // Tapping the banner cancels notification 1 at once. The watch learns of it only when the
        // started service runs, with the snooze end as its time value.
        activity.findViewById(R.id.snoozeDismiss).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications).getNotification(1));
        runStartedService();
        assertEquals(end, value(lastChange("/dismissSnooze"), "time"));
        assertTrue(Watch.clients.isEmpty());

        // The watch's own /dismissSnooze, sent with time 0, ends the snooze on the phone:
        // getSnoozeTo becomes -1 and notification 1 stays gone.
        deliver("/dismissSnooze", 0);
        assertEquals(-1, WearPrefs.getSnoozeTo());
        assertNull(shadowOf(notifications).getNotification(1));
        activity.sendBroadcast(new Intent(DismissSnoozeReceiver.ACTION_DISMISS_SNOOZE));
        // The banner hides after the ACTION_DISMISS_SNOOZE broadcast. Idling one second also runs
        // anything posted with a delay up to then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.snoozeDismiss).getVisibility());
    }

    @Test
    public void theSnoozeAlarmBroadcastsTheDismiss() throws Exception {
        open();
        deliver("/snooze", System.currentTimeMillis() + 3_600_000);
        AlarmManager alarms = (AlarmManager) activity.getSystemService(Context.ALARM_SERVICE);
        // Sending the alarm's PendingIntent does what the alarm would do at the snooze end; the
        // check is that it starts a service whose action is ACTION_DISMISS_SNOOZE.
        shadowOf(alarms).getNextScheduledAlarm().operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DismissSnoozeReceiver.ACTION_DISMISS_SNOOZE, nextStartedService().getAction());
    }

    @Test
    public void donationsShowTheStoreAndThankForOwnedOnes() {
        // Marked before open, so the activity already sees donation_2 as owned when it first
        // queries the store.
        store.markOwned("donation_2");
        open();
        View lollipop = activity.findViewById(R.id.donation1);
        // An unowned row shows the store's price and a shortened title: "Lollipop" from the
        // catalogue title "Lollipop (Wear Aware)".
        assertEquals("$0.99", ((TextView) lollipop.findViewById(R.id.donationAmount)).getText().toString());
        assertEquals("Lollipop", ((TextView) lollipop.findViewById(R.id.donationDescription)).getText().toString());
        View cupcake = activity.findViewById(R.id.donation2);
        assertEquals("Thank you!", ((TextView) cupcake.findViewById(R.id.donationAmount)).getText().toString());
        // An owned row shows thanks and takes no taps.
        assertFalse(cupcake.hasOnClickListeners());

        lollipop.performClick();
        // With this store, tapping an unowned donation ends in the "Sorry." dialog rather than a
        // purchase.
        assertEquals("Sorry.", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());

        Intent purchase = new Intent().putExtra("INAPP_PURCHASE_DATA", "{\"productId\":\"donation_1\"}");
        // A result with request code 1 and RESULT_OK, whose INAPP_PURCHASE_DATA names donation_1,
        // turns that row to "Thank you!" without reopening the activity.
        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, purchase);
        assertEquals("Thank you!", ((TextView) lollipop.findViewById(R.id.donationAmount)).getText().toString());
    }
}
