/*
 * Robolectric tests of the phone finder. A watch message or data event starts FindMeActivity in a
 * new task, which raises the alarm stream to its maximum, turns silent mode off when allowed,
 * plays the chosen tone and animates a picture. A tap, a stop from the watch or a 30-second limit
 * finishes it. setUp gives every test a known start: alarm volume 2, ringer silent, and media info
 * for the default alarm and a sample tone so ShadowMediaPlayer can prepare both. Ending the finder
 * restores the volume and sends /PhoneFinder/stopFind to the watch, possibly after background
 * work, which the last test runs by hand.
 */
package com.sybemex.wearaware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Watch;
import com.google.android.gms.wearable.i;
import com.google.android.gms.wearable.j;
import com.google.android.gms.wearable.q;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PhoneFinderTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private final Uri defaultAlarm = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    /**
     * A sample content URI. The picker test expects the page to show "7" as its name.
     */
    private final Uri tone = Uri.parse("content://media/internal/audio/media/7");
    private AudioManager audio;

    @Before
    public void setUp() {
        StartApp.connectWatchAndStore();
        audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        // Volume 2 and silent mode are the values the finder must change; the volume must also be
        // put back when the finder ends.
        audio.setRingerMode(AudioManager.RINGER_MODE_SILENT);
        // ShadowMediaPlayer throws on a data source it has no media info or exception for, so both
        // URIs are registered: 1000 ms long and prepared without delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, defaultAlarm), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, tone), new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    /** The watch asks to find the phone; the app starts FindMeActivity. */
    private static ActivityController<FindMeActivity> startFinder(Runnable watchEvent) {
        watchEvent.run();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The finder is started from the service, not from an activity, so the intent must carry
        // FLAG_ACTIVITY_NEW_TASK. The controller is then built from that exact intent, extras
        // included.
        assertEquals(FindMeActivity.class.getName(), started.getComponent().getClassName());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        return Robolectric.buildActivity(FindMeActivity.class, started).setup();
    }

    private static void message(String path) {
        // Both /PhoneFinder/Start and /PhoneFinder/Stop arrive through here from watch-1, with the
        // looper drained so the finder reacts before the caller asserts.
        Robolectric.setupService(DataChangedServiceApp.class).a(new q("watch-1", path, null));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void phoneFinderEvent(boolean start) {
        // The finder can also be driven by a /phoneFinder data item whose bytes read "start=true"
        // or "start=false".
        PutDataRequest item = new PutDataRequest(Uri.parse("wear:/phoneFinder"), ("start=" + start).getBytes());
        Robolectric.setupService(DataChangedServiceApp.class).a(new j(new i(1, item)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void findMyPhoneRingsLoudUntilTappedThenTellsTheWatch() {
        ActivityController<FindMeActivity> controller = startFinder(() -> message("/PhoneFinder/Start"));
        FindMeActivity activity = controller.get();
        // On start the alarm stream is at its maximum and the ringer is normal, because
        // overrideSilent is on until the user clears it.
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_ALARM), audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        MediaPlayer player = ReflectionHelpers.getField(activity, "player");
        // With no ringtone saved, the finder plays the default alarm URI.
        assertEquals(DataSource.toDataSource(app, defaultAlarm), shadowOf(player).getDataSource());
        assertTrue(player.isPlaying());
        ImageView picture = activity.findViewById(R.id.imageView);
        assertTrue(((AnimationDrawable) picture.getDrawable()).isRunning());

        activity.findViewById(R.id.fullscreen_content).performClick();
        assertTrue(activity.isFinishing());
        controller.pause().stop().destroy();
        // After the full teardown the volume is back at 2 and /PhoneFinder/stopFind has been sent
        // to the watch.
        assertEquals(2, audio.getStreamVolume(AudioManager.STREAM_ALARM));
        assertEquals("/PhoneFinder/stopFind", Watch.messages.get(0).a());
    }

    @Test
    public void theWatchOrTheTimeLimitEndsTheFinder() {
        FindMeActivity byMessage = startFinder(() -> message("/PhoneFinder/Start")).get();
        // A Stop message finishes the finder that the Start message opened.
        message("/PhoneFinder/Stop");
        assertTrue(byMessage.isFinishing());

        // A stop that finds its screen already collected does nothing.
        FindMeActivity collected = startFinder(() -> message("/PhoneFinder/Start")).get();
        // stopReceiver reaches its activity only through activityRef, a WeakReference. Clearing it
        // by reflection makes the next Stop find no activity, as it would after garbage
        // collection.
        ReflectionHelpers.<WeakReference<?>>getField(ReflectionHelpers.getField(collected, "stopReceiver"), "activityRef").clear();
        message("/PhoneFinder/Stop");
        assertFalse(collected.isFinishing());

        FindMeActivity byEvent = startFinder(() -> phoneFinderEvent(true)).get();
        // A /phoneFinder item with start=true opens the finder and one with start=false closes it,
        // just like the Start and Stop messages.
        phoneFinderEvent(false);
        assertTrue(byEvent.isFinishing());

        FindMeActivity byTime = startFinder(() -> message("/PhoneFinder/Start")).get();
        // The limit is 30 seconds of looper time: after 29 seconds the finder is still open, and
        // one more second finishes it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(29));
        assertFalse(byTime.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(byTime.isFinishing());
    }

    @Test
    public void thePhoneFinderPagePicksTheToneAndTheSilentSwitchThatTheFinderFollows() {
        MainActivity page = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView name = page.findViewById(R.id.alarm_name);
        String defaultName = name.getText().toString();
        // With nothing picked, the name shows the default alarm's title; the test only requires it
        // to be non-empty.
        assertFalse(defaultName.isEmpty());
        page.findViewById(R.id.selectSound).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.intent.getAction());
        // The picker opens on the default alarm URI when no tone is saved.
        assertEquals(defaultAlarm, picker.intent.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI));

        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_CANCELED, null);
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        // A cancel, and an OK without a picked URI, both leave the ringtone null and the shown
        // name unchanged.
        assertNull(WearPrefs.getRingtone());
        assertEquals(defaultName, name.getText().toString());
        shadowOf(page).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), WearPrefs.getRingtone());
        // Once a tone is picked, its URI is saved as a string and the page shows "7" as its name.
        assertEquals("7", name.getText().toString());

        page.findViewById(R.id.overrideSilent).performClick();
        // overrideSilent starts checked, so one tap clears it.
        assertFalse(WearPrefs.isOverrideSilent());
        // The finder now plays the picked tone and leaves the phone silent; the watch's nodes are
        // not known yet when it ends, so its stop waits for them.
        PausedExecutorService background = new PausedExecutorService();
        // Replaces the direct executor set by connectWatchAndStore with a paused one, which holds
        // AsyncTask work until runAll.
        ShadowPausedAsyncTask.overrideExecutor(background);
        ActivityController<FindMeActivity> finder = startFinder(() -> message("/PhoneFinder/Start"));
        MediaPlayer player = ReflectionHelpers.getField(finder.get(), "player");
        assertEquals(DataSource.toDataSource(app, tone), shadowOf(player).getDataSource());
        assertEquals(AudioManager.RINGER_MODE_SILENT, audio.getRingerMode());
        finder.pause().stop().destroy();
        // At teardown nothing has reached the watch yet. Running the held background work, then
        // the main looper, delivers stopFind.
        assertTrue(Watch.messages.isEmpty());
        background.runAll();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/PhoneFinder/stopFind", Watch.messages.get(0).a());

        // A tone that can no longer be read is not started, as a real player would refuse that.
        ShadowMediaPlayer.addException(DataSource.toDataSource(app, tone), new IOException());
        // ASSERT makes any call that the player's state forbids fail the test, so a start on a
        // player whose data source threw would be caught.
        ShadowMediaPlayer.setCreateListener((created, shadow) -> shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.ASSERT));
        MediaPlayer unreadable = ReflectionHelpers.getField(startFinder(() -> message("/PhoneFinder/Start")).get(), "player");
        assertFalse(unreadable.isPlaying());
    }
}
