/*
 * Backs the alert level list with three fixed rows: high, medium and low at positions 0, 1 and 2,
 * which store levels 2, 1 and 0. The row whose level equals the stored attention level starts
 * checked; if the stored value matches none of them, no row is checked. Binding pushes a row's
 * resources and checked state into its holder. It also attaches a click listener that shares the
 * adapter's rows and selectedLevel.
 */
package com.sybemex.wearaware.settings;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sybemex.wearaware.R;
import com.sybemex.wearaware.WearPrefs;

import java.util.ArrayList;
import java.util.List;

class AlertLevelAdapter extends RecyclerView.Adapter<AlertLevelViewHolder> {

  final AlertSettingsFragment fragment;
  List<AlertLevel> levels = new ArrayList<>();
  /**
   * Holds what d returns on the holder of the checked row; it stays -1 until such a row is bound.
   */
  int selectedLevel = -1;

  AlertLevelAdapter(AlertSettingsFragment fragment, Context context) {
    this.fragment = fragment;
    int level = WearPrefs.getAttentionLevel();
    levels.add(new AlertLevel(fragment, 2, R.drawable.alert_level_high,
        R.string.alert_level_high, R.string.alert_level_high_info,
        level == 2));
    levels.add(
        new AlertLevel(fragment, 1, R.drawable.alert_level_medium,
            R.string.alert_level_medium, 0, level == 1));
    levels.add(new AlertLevel(fragment, 0, R.drawable.alert_level_low,
        R.string.alert_level_low, 0, level == 0));
  }

  @Override
  public AlertLevelViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
    View v = LayoutInflater.from(viewGroup.getContext()).inflate(
        R.layout.alert_level_item, viewGroup, false);
    return new AlertLevelViewHolder(fragment, v);
  }

  @Override
  public void onBindViewHolder(AlertLevelViewHolder viewHolder, int i) {
    final AlertLevel item = levels.get(i);
    viewHolder.setIcon(item.iconRes);
    viewHolder.setDescription(item.titleRes);
    viewHolder.setInfo(item.infoRes);
    viewHolder.setSelected(item.selected);
    if (item.selected) {
      selectedLevel = viewHolder.d();
    }
    viewHolder.itemView.setOnClickListener(
        new AlertLevelClickListener(this, viewHolder, item));
  }

  @Override
  public int getItemCount() {
    return levels.size();
  }

}
