/*
 * Links Main's attention seek bar to stored settings. Each move made by the user stores the new
 * level, and releasing the thumb starts a SettingsSync that sends the stored level.
 */
package com.sybemex.wearaware;

import android.widget.SeekBar;

class AttentionSeekListener implements SeekBar.OnSeekBarChangeListener {
    final Main main;

    AttentionSeekListener(Main main) {
        this.main = main;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code rather than by the user are not written back.
        if (fromUser) {
            // Through WearPrefs, so its cached level is the one SettingsSync sends.
            WearPrefs.setAttentionLevel(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Runs once per drag rather than once per progress step.
        SettingsSync.start(main);
    }
}
