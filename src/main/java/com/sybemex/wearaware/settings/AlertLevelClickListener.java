/*
 * Handles a tap on one alert level row: it stores the row's level, starts SendDataIntentService
 * with the activity, and makes the tapped row the one checked row.
 */
package com.sybemex.wearaware.settings;

import android.view.View;

import com.sybemex.wearaware.SendDataIntentService;
import com.sybemex.wearaware.WearPrefs;

class AlertLevelClickListener implements View.OnClickListener {

  final AlertLevelAdapter adapter;
  final AlertLevelViewHolder holder;
  final AlertLevel item;

  AlertLevelClickListener(AlertLevelAdapter adapter, AlertLevelViewHolder holder, AlertLevel item) {
    this.adapter = adapter;
    this.holder = holder;
    this.item = item;
  }

  @Override
  public void onClick(View v) {
    holder.d();
    WearPrefs.setAttentionLevel(item.level);
    SendDataIntentService.startSetAttentionLevel(adapter.fragment.getActivity());
    // The flags of every row are reset before c is called with the previous selectedLevel, so
    // exactly one row is marked selected.
    for (AlertLevel level : adapter.levels) {
      level.selected = level == item;
    }
    holder.setSelected(true);
    adapter.c(adapter.selectedLevel);
    adapter.selectedLevel = holder.d();
  }
}
