/*
 * Background worker that pushes settings and snooze dismissals to the wearable data layer. The
 * static start methods only put an action on an intent and start the service. onHandleIntent runs
 * on the IntentService worker thread and routes each action to a method that builds its own
 * client, sends data and calls d() on the client. The attention level goes to /prefs and also to
 * every node as a one-byte /test message. A dismissal writes the current snooze end to
 * /dismissSnooze.
 */
package com.sybemex.wearaware;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.wearable.PutDataRequest;
import com.google.android.gms.wearable.r;
import com.google.android.gms.wearable.t;
import com.google.android.gms.wearable.w;
import com.google.android.gms.wearable.x;

import java.util.List;

public class SendDataIntentService extends IntentService {
    public SendDataIntentService() {
        super("SendDataIntentService");
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Only starts the service. The sending happens later on its worker thread.
     */
    public static void startSetAttentionLevel(Context context) {
        Intent intent = new Intent(context, SendDataIntentService.class);
        intent.setAction(ACTION_SET_ATTENTION_LEVEL);
        context.startService(intent);
    }

    private static final String ACTION_SET_ATTENTION_LEVEL = "com.sybemex.wearaware.SET_ATTENTION_LEVEL";
    /**
     * Reuses the broadcast action string, so one name serves as both the broadcast and this
     * service request.
     */
    private static final String ACTION_DISMISS_SNOOZE = DismissSnoozeReceiver.ACTION_DISMISS_SNOOZE;


    @Override
    protected void onHandleIntent(Intent intent) {
        // A switch on a String, so an action matching neither case does nothing.
        switch (intent.getAction()) {
            case ACTION_DISMISS_SNOOZE:
                sendDismissSnooze();
                break;
            case ACTION_SET_ATTENTION_LEVEL:
                sendAttentionLevel();
                break;
        }
    }

    /**
     * Builds a new client on each call, sends nothing unless c().b() is true, then disconnects.
     */
    private void sendAttentionLevel() {
        com.google.android.gms.common.api.i client = new com.google.android.gms.common.api.j(this).a(x.l).b();
        if (client.c().b()) {
            // /prefs is the same path SettingsSync writes.
            w createDataEventRequest = w.a("/prefs");
            x.a.a(client, createDataEventRequest.a());
            int attentionLevel = WearPrefs.getAttentionLevel();
            com.google.android.gms.wearable.m dataItemMap = createDataEventRequest.b();
            dataItemMap.a("attentionLevel", attentionLevel);
            PutDataRequest request = createDataEventRequest.c();
            com.google.android.gms.wearable.g response = x.a.a(client, request).a();
            t rawNodes = x.d.a(client).a();
            List<r> nodes = rawNodes.b();
            for (r node : nodes) {
                // The level is cast to one byte, so values 0 to 127 arrive unchanged. Level 2, for
                // example, becomes the single byte 2.
                x.c.a(client, node.a(), "/test", new byte[] { (byte)WearPrefs.getAttentionLevel() });
            }

        }
        // Runs whether or not the send branch did.
        client.d();


    }

    private void sendDismissSnooze() {
        com.google.android.gms.common.api.i client = new com.google.android.gms.common.api.j(this).a(x.l).b();
        if (client.c().b()) {
            w createDataEventRequest = w.a("/dismissSnooze");
            x.a.a(client, createDataEventRequest.a());
            com.google.android.gms.wearable.m dataItemMap = createDataEventRequest.b();
            // Carries the end being dismissed under "time", the same key DataChangedServiceApp
            // reads from /snooze items.
            dataItemMap.a("time", WearPrefs.getSnoozeTo());
            PutDataRequest request = createDataEventRequest.c();
            com.google.android.gms.wearable.g response = x.a.a(client, request).a();
            response.a();

        }
        client.d();
    }

    public static void startDismissSnooze(Context context) {
        Intent intent = new Intent(context, SendDataIntentService.class);
        intent.setAction(ACTION_DISMISS_SNOOZE);
        context.startService(intent);
    }
}
