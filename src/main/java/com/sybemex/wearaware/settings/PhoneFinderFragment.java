/*
 * Phone finder settings page: it shows the chosen sound's name, opens the system ringtone picker
 * through RingtoneClickListener, and binds the override-silent switch to WearPrefs. The picker's
 * answer comes back to onActivityResult, which stores the new URI and refreshes the name.
 */
package com.sybemex.wearaware.settings;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import com.sybemex.wearaware.R;
import com.sybemex.wearaware.WearPrefs;

public class PhoneFinderFragment extends BaseSettingsFragment {

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    final View view = inflater.inflate(R.layout.phone_finder_settings, container, false);
    updateRingtoneName(view);
    view.findViewById(R.id.selectSound).setOnClickListener(new RingtoneClickListener(this));
    Switch overrideSilentSwitch = (Switch) view.findViewById(R.id.overrideSilent);
    overrideSilentSwitch.setChecked(WearPrefs.isOverrideSilent());
    overrideSilentSwitch.setOnCheckedChangeListener(new OverrideSilentListener(this));
    return view;
  }

  private void updateRingtoneName(View view) {
    Uri uri;
    String name = "None";
    String val = WearPrefs.getRingtone();
    // With nothing stored, the name shown is that of the default alarm sound, the same URI the
    // picker preselects.
    if (val == null)
      val = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM).toString();
    // An empty stored string, or a URI that RingtoneManager cannot resolve, leaves the label as
    // "None".
    if (!TextUtils.isEmpty(val)) {
      uri = Uri.parse(val);
      Ringtone ringtone = RingtoneManager.getRingtone(getActivity(), uri);
      if (ringtone != null)
        name = ringtone.getTitle(getActivity());
    }
    ((TextView) view.findViewById(R.id.alarm_name)).setText(name);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {
        case RINGTONE_PICKER_ID:
          Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
          // A null URI, which the picker returns when silence is chosen, leaves the stored sound
          // unchanged.
          if (uri != null) {
            WearPrefs.setRingtone(uri.toString());
            updateRingtoneName(getView());
          }
      }
    }
  }

  /**
   * The request code RingtoneClickListener passes.
   */
  static final int RINGTONE_PICKER_ID = 5;
}
