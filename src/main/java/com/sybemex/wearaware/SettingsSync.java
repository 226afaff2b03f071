/*
 * One-shot sender of the stored attention level to the wearable's /prefs data item. start creates
 * an instance whose constructor builds a client on the application context and calls its b(). When
 * a(Bundle) is invoked, the request is built from WearPrefs and its result goes to a SyncCallback.
 * a(int) and a(ConnectionResult) do nothing, so nothing is sent in those cases.
 */
package com.sybemex.wearaware;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.w;
import com.google.android.gms.wearable.x;

public class SettingsSync implements com.google.android.gms.common.api.l, com.google.android.gms.common.api.m {
    final com.google.android.gms.common.api.i client;
    private final Context appContext;

    public static void start(Context context) {
        new SettingsSync(context);
    }

    public SettingsSync(Context context) {
        // Held as the application context, so the sync keeps no reference to a calling activity.
        appContext = context.getApplicationContext();
        com.google.android.gms.common.api.j builder = new com.google.android.gms.common.api.j(context.getApplicationContext());
        builder.a((com.google.android.gms.common.api.l) this);
        builder.a((com.google.android.gms.common.api.m) this);
        builder.a(x.l);
        client = builder.b();
        client.b();
    }


    @Override
    public void a(Bundle bundle) {
        // Reads the level when a(Bundle) runs, not when start was called, so a change made in
        // between is the one sent.
        int attentionLevel = WearPrefs.getAttentionLevel();
        w createDataEventRequest = w.a("/prefs");
        com.google.android.gms.wearable.m dataItemMap = createDataEventRequest.b();
        dataItemMap.a("attentionLevel", attentionLevel);
        PutDataRequest request = createDataEventRequest.c();

        // SyncCallback is given this instance.
        x.a.a(client, request).a(new SyncCallback(this));
    }

    @Override
    public void a(int i) {

    }

    @Override
    public void a(ConnectionResult connectionResult) {

    }
}
