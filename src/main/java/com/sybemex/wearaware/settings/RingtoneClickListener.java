/*
 * Opens the system sound picker for the phone finder page. It preselects the stored sound or, when
 * none is stored, the default alarm.
 */
package com.sybemex.wearaware.settings;

import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.view.View;

import com.sybemex.wearaware.WearPrefs;

class RingtoneClickListener implements View.OnClickListener {

  final PhoneFinderFragment fragment;

  RingtoneClickListener(PhoneFinderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View v) {
    Intent ringtoneIntent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
    // The type is a bit mask, so both ringtones and alarms are listed.
    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE | RingtoneManager.TYPE_ALARM);
    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TITLE, "Select Tone");
    String current = WearPrefs.getRingtone();
    Uri currentUri = current != null ? Uri.parse(current) : RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);
    ringtoneIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentUri);
    // Started from the fragment so the result reaches PhoneFinderFragment.onActivityResult under
    // this request code.
    fragment.startActivityForResult(ringtoneIntent, PhoneFinderFragment.RINGTONE_PICKER_ID);
  }
}
