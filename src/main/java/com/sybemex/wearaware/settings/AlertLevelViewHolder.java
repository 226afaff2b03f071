/*
 * View holder for one alert level row. It looks up the icon, title, info text and check box once
 * when created, then lets the adapter fill them by resource id.
 */
package com.sybemex.wearaware.settings;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.sybemex.wearaware.R;

class AlertLevelViewHolder extends RecyclerView.ViewHolder {

  final AlertSettingsFragment fragment;
  private final TextView descriptionView;
  private final TextView infoView;
  private final ImageView iconView;
  private final CheckBox selectedBox;

  public AlertLevelViewHolder(AlertSettingsFragment fragment, View itemView) {
    super(itemView);
    this.fragment = fragment;
    iconView = (ImageView) itemView.findViewById(R.id.alertIcon);
    descriptionView = (TextView) itemView.findViewById(R.id.alertDescription);
    infoView = (TextView) itemView.findViewById(R.id.alertInfo);
    selectedBox = (CheckBox)itemView.findViewById(R.id.alertSelected);
  }

  public void setIcon(int resId) {
    iconView.setImageResource(resId);
  }

  public void setDescription(int resId) {
    descriptionView.setText(resId);
  }

  public void setInfo(int resId) {
    // Only a positive resource id shows the info line. The value 0, as used for the medium and low
    // rows, hides it with GONE so it takes no space, and clears its text.
    if (resId > 0) {
      infoView.setVisibility(View.VISIBLE);
      infoView.setText(resId);
    } else {
      infoView.setVisibility(View.GONE);
      infoView.setText(null);
    }
  }

  public void setSelected(boolean selected) {
    selectedBox.setChecked(selected);
  }

}
