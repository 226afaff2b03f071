/*
 * Saves each change of the override-silent switch through WearPrefs, which writes it to
 * preferences at once without caching or broadcasting.
 */
package com.sybemex.wearaware.settings;

import android.widget.CompoundButton;

import com.sybemex.wearaware.WearPrefs;

class OverrideSilentListener implements CompoundButton.OnCheckedChangeListener {

  final PhoneFinderFragment fragment;

  OverrideSilentListener(PhoneFinderFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    WearPrefs.setOverrideSilent(isChecked);
  }
}
