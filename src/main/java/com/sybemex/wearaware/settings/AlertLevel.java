/*
 * One alert level row: the level stored in preferences, icon, title and info resources (info 0
 * hides that line), and its checked state.
 */
package com.sybemex.wearaware.settings;

class AlertLevel {

  final AlertSettingsFragment fragment;
  int level;
  int iconRes, titleRes, infoRes;
  boolean selected;

  AlertLevel(AlertSettingsFragment fragment, int level, int iconRes, int titleRes,
      int infoRes, boolean selected) {
    this.fragment = fragment;
    this.level = level;
    this.iconRes = iconRes;
    this.titleRes = titleRes;
    this.infoRes = infoRes;
    this.selected = selected;
  }

}
