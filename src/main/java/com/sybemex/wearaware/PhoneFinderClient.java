/*
 * Sends path-only messages to every wearable node on behalf of FindMeActivity. The constructor
 * builds the client and calls its b(). When a(Bundle) is invoked, FetchNodesTask fills nodeIds and
 * sends the queued paths. Until then nodeIds is null and sendOrQueue only queues.
 */
package com.sybemex.wearaware;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.wearable.x;

import java.util.HashSet;
import java.util.LinkedList;
import java.util.Queue;

public class PhoneFinderClient implements com.google.android.gms.common.api.l {
    com.google.android.gms.common.api.i client;
    /**
     * Null until FetchNodesTask replaces it. That task also reads pendingMessages.
     */
    HashSet<String> nodeIds;

    Queue<String> pendingMessages = new LinkedList<String>();

    public PhoneFinderClient(Context context) {
        com.google.android.gms.common.api.j builder = new com.google.android.gms.common.api.j(context);
        builder.a(this);
        builder.a(x.l);
        client = builder.b();
        client.b();
    }

    @Override
    public void a(Bundle bundle) {
        new FetchNodesTask(this).execute();

    }

    @Override
    public void a(int i) {

    }

    // sends to all known nodes, or queues the path until the nodes are known
    public void sendOrQueue(String path) {
        if (nodeIds == null) {
            pendingMessages.add(path);
        } else {
            for(String id : nodeIds) {
                x.c.a(client, id, path, null);
            }
        }
    }
}
