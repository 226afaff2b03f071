/*
 * Result callback for SettingsSync: whenever a result arrives it calls d on the owner's client
 * field and ignores the result itself.
 */
package com.sybemex.wearaware;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.g;

class SyncCallback implements ResultCallback<g> {

  final SettingsSync owner;

  SyncCallback(SettingsSync owner) {
    this.owner = owner;
  }

  @Override
  public void onResult(g result) {
    owner.client.d();
  }

}
