/*
 * Full-screen alert shown when the wearable asks to find the phone. On creation it shows over the
 * lock screen, plays the chosen alarm sound at the alarm stream's maximum volume, and schedules
 * itself to finish after 30 seconds. A tap, the timer or a stop broadcast all end it. onDestroy
 * restores the recorded alarm volume, releases the player, unregisters the stop receiver, and
 * sends /PhoneFinder/stopFind through PhoneFinderClient.
 */
package com.sybemex.wearaware;

import android.app.Activity;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.IOException;

public class FindMeActivity extends Activity {

    // save the volume that was set before we messed with it, so we can return to the users expectation
    private static int savedVolume = -1;

    private MediaPlayer player;
    private AudioManager audioManager;
    private int maxVolume;
    private Uri ringtoneUri;
    private AnimationDrawable animation;
    /**
     * Created with the activity on the main thread, so the finish timer runs there.
     */
    private final Handler handler = new Handler();
    private PhoneFinderClient phoneFinderClient;
    private FindMeStopReceiver stopReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No window background and no enter animation, so the alert appears at once.
        getWindow().setBackgroundDrawable(null);
        overridePendingTransition(0, 0);
        // Shows over the lock screen, turns the display on and keeps it on while the alert is up.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD |
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON |
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_find_me);
        findViewById(R.id.fullscreen_content).setOnClickListener(new FindMeCloseListener(this));
        phoneFinderClient = new PhoneFinderClient(this);
        stopReceiver = new FindMeStopReceiver(this);
        // Paired with unregisterReceiver in onDestroy.
        registerReceiver(stopReceiver, new IntentFilter(FindMeStopReceiver.ACTION_STOP_FIND));
        startAlarm();
        ImageView droid = (ImageView)findViewById(R.id.imageView);
        // The image's drawable must be an AnimationDrawable. It is started in onResume and stopped
        // in onPause.
        animation = (AnimationDrawable)droid.getDrawable();
    }

    /**
     * Forces the ringer to normal when WearPrefs asks to override silent. Records the current
     * alarm volume, raises the volume to maximum and plays the stored sound, falling back to the
     * default alarm sound when none is stored.
     */
    private void startAlarm() {
        audioManager = (AudioManager)getSystemService(AUDIO_SERVICE);
        if (WearPrefs.isOverrideSilent()) {
            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        }
        savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_ALARM);
        ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
        player = new MediaPlayer();
        String savedRingtone = WearPrefs.getRingtone();
        if (savedRingtone == null) {
            savedRingtone = ringtoneUri.toString();
        }
        // Both the stored and the default string are parsed here, so either case reaches
        // setDataSource the same way.
        ringtoneUri = Uri.parse(savedRingtone);

        if (player.isPlaying()) {
            player.stop();
        }

        if (savedVolume < 0) {
            savedVolume = audioManager.getStreamVolume(AudioManager.STREAM_ALARM);
        }
        // Puts the player in its idle state before a data source is set.
        player.reset();
        // Flag 0 changes the volume without showing any volume UI or playing a sound.
        audioManager.setStreamVolume(AudioManager.STREAM_ALARM, maxVolume, 0);
        player.setAudioStreamType(AudioManager.STREAM_ALARM);

        // If the sound cannot be read, the IOException is swallowed and nothing plays. The
        // 30-second finish is still scheduled.
        try {
            player.setDataSource(getApplicationContext(), ringtoneUri);
            player.prepare();
            // Plays once, so a sound shorter than 30 seconds ends before the screen closes.
            player.setLooping(false);
            player.start();
        }
        catch (IOException ignored) { }

        // 1000 * 30 = 30000 ms, so the screen closes itself after 30 seconds.
        handler.postDelayed(new FindMeFinishRunnable(this), 1000 * 30);
    }

    /**
     * Puts the alarm volume back to the value recorded in startAlarm and releases the player. The
     * null checks let it run even if startAlarm stopped before creating them.
     */
    private void stopAlarm() {
        if (audioManager != null) {
            audioManager.setStreamVolume(AudioManager.STREAM_ALARM, savedVolume, 0);
        }
        if (player != null) {
            if (player.isPlaying()) {
                player.stop();
            }
            player.release();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (animation != null) {
            animation.start();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopped while the screen is hidden and restarted in onResume.
        if (animation != null && animation.isRunning()) {
            animation.stop();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Stops the sound and restores the volume first, then unregisters the receiver. Last it sends
     * /PhoneFinder/stopFind to known nodes, or queues it until they are known.
     */
    @Override
    protected void onDestroy() {
        stopAlarm();
        unregisterReceiver(stopReceiver);
        phoneFinderClient.sendOrQueue("/PhoneFinder/stopFind");
        super.onDestroy();
    }
}
