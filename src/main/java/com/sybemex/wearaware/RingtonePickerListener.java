/*
 * Opens the system ringtone picker from Main with the stored choice preselected. The result
 * returns to Main.onActivityResult under request code 5.
 */
package com.sybemex.wearaware;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;

class RingtonePickerListener implements View.OnClickListener {
    final Main main;

    RingtonePickerListener(Main main) {
        this.main = main;
    }

    @Override
    public void onClick(View v) {
        Intent ringToneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);

        // The two type flags are OR-ed so the list offers both ringtones and alarm sounds.
        ringToneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE | RingtoneManager.TYPE_ALARM);
        ringToneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");

        String ringtone = PreferenceManager.getDefaultSharedPreferences(main).getString("ringtone", null);
        // A null existing URI leaves nothing preselected.
        Uri ringtoneUri = ringtone != null ? Uri.parse(ringtone) : null;
        ringToneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, ringtoneUri);

        main.startActivityForResult(ringToneIntent, 5);
    }
}
