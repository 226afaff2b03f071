/*
 * Robolectric tests of Main, a screen with a seek bar, a sound picker and a test button, checking
 * what each control saves in WearPrefs and sends to the static Watch records. setUp resets the
 * shared state through StartApp before building the activity, and keeps the ActivityController. A
 * test can then drive the lifecycle itself, as the test button case does to show that stopping
 * drops main.client from Watch.clients and restarting adds it back.
 */
package com.sybemex.wearaware;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.widget.SeekBar;

import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.Watch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

    private ActivityController<Main> controller;
    private Main main;

    @Before
    public void setUp() {
        StartApp.connectWatchAndStore();
        controller = Robolectric.buildActivity(Main.class).setup();
        main = controller.get();
    }

    private void drag(SeekBar seekBar, int level) {
        // Plays the listener calls of a whole drag in the order a real touch makes them, start,
        // change, then stop, so the app sees one complete gesture per call.
        SeekBar.OnSeekBarChangeListener listener = shadowOf(seekBar).getOnSeekBarChangeListener();
        listener.onStartTrackingTouch(seekBar);
        listener.onProgressChanged(seekBar, level, true);
        listener.onStopTrackingTouch(seekBar);
    }

    @Test
    public void eachEndedDragSavesTheLevelAndSendsItToTheWatch() {
        SeekBar seekBar = main.findViewById(R.id.seekBar);
        // The bar starts at 2, the level on a fresh state.
        assertEquals(2, seekBar.getProgress());
        drag(seekBar, 0);
        drag(seekBar, 1);
        assertEquals(1, WearPrefs.getAttentionLevel());
        // Two drags give exactly two /prefs changes, level 0 and then level 1. Building Main
        // therefore sent none, and each ended drag sent one.
        assertEquals(2, Watch.changes.size());
        for (int level = 0; level < 2; level++) {
            PutDataRequest item = Watch.changes.get(level);
            assertEquals("/prefs", item.a().getPath());
            assertEquals(level, MainActivityTest.value(item, "attentionLevel"));
        }
    }

    @Test
    public void selectSoundSavesAPickedTone() {
        main.findViewById(R.id.selectSound).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        // The picker is started with request code 5. A result without EXTRA_RINGTONE_PICKED_URI
        // leaves the ringtone null, and one with a URI stores its string form.
        assertEquals(5, picker.requestCode);
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, new Intent());
        assertNull(WearPrefs.getRingtone());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        assertEquals(tone.toString(), WearPrefs.getRingtone());
    }

    @Test
    public void theTestButtonOnceConnectedSendsTestToEachWatch() {
        // The button is already enabled once setup has run, so the connection it waits for is in
        // place by then.
        assertTrue(main.findViewById(R.id.testButton).isEnabled());
        main.findViewById(R.id.testButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("/test", Watch.messages.get(0).a());
        assertEquals("watch-1", Watch.messages.get(0).nodeId);
        controller.pause().stop();
        // Stopping removes main.client from Watch.clients and restarting adds it again, so the
        // client is registered only while the screen is started.
        assertFalse(Watch.clients.contains(main.client));
        controller.restart();
        assertTrue(Watch.clients.contains(main.client));
    }
}
