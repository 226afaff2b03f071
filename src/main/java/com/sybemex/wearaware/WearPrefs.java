/*
 * Process-wide settings store backed by the default shared preferences. init must run before any
 * other method, because every getter and setter goes through the static prefs and editor that it
 * creates. Snooze time, attention level and ringtone are cached in static fields. Their sentinels
 * (-1, -1 and null) mean the value has not been loaded yet, so each getter reads storage once and
 * then serves the cache. The override-silent flag is never cached and is read from storage on
 * every call.
 */
package com.sybemex.wearaware;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class WearPrefs {

  private static Context context;
  private static SharedPreferences prefs;
  private static SharedPreferences.Editor editor;
  static long snoozeTo = -1;
  static int attentionLevel = -1;
  static String ringtone;

  public static void init(Context context) {
    WearPrefs.context = context.getApplicationContext();
    prefs = PreferenceManager.getDefaultSharedPreferences(WearPrefs.context);
    editor = prefs.edit();
  }

  private static void broadcastUpdate() {
    Intent intent = new Intent("prefs.update");
    context.sendBroadcast(intent);
  }

  public static void setSnoozeTo(long snoozeTo) {
    WearPrefs.snoozeTo = snoozeTo;
    editor.putLong("snoozeTo", snoozeTo).apply();
    // Only the snooze setter sends the "prefs.update" broadcast; changes to the other values reach
    // no listener.
    broadcastUpdate();
  }

  public static long getSnoozeTo() {
    if (WearPrefs.snoozeTo < 0) {
      WearPrefs.snoozeTo = prefs.getLong("snoozeTo", 0);
    }
    return WearPrefs.snoozeTo;
  }

  public static void setAttentionLevel(int attentionLevel) {
    WearPrefs.attentionLevel = attentionLevel;
    editor.putInt("attentionLevel", attentionLevel).apply();
  }

  public static int getAttentionLevel() {
    if (WearPrefs.attentionLevel < 0) {
      // With nothing stored, the level defaults to 2, which AlertLevelAdapter shows as its high
      // row.
      WearPrefs.attentionLevel = prefs.getInt("attentionLevel", 2);
    }
    return WearPrefs.attentionLevel;
  }

  public static void setRingtone(String ringtone) {
    WearPrefs.ringtone = ringtone;
    editor.putString("ringtone", ringtone).apply();
  }

  public static String getRingtone() {
    if (WearPrefs.ringtone == null) {
      WearPrefs.ringtone = prefs.getString("ringtone", null);
    }
    return WearPrefs.ringtone;
  }

  public static boolean isOverrideSilent() {
    return prefs.getBoolean("overrideSilent", true);
  }

  public static void setOverrideSilent(boolean overrideSilent) {
    editor.putBoolean("overrideSilent", overrideSilent).apply();
  }

}
