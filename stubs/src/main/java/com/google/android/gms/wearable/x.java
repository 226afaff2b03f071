/*
 * Stand-in for Play services' wearable data layer (a device link): in process, no network. Items and
 * messages reach the watch side kept in Watch. Only the members this app calls.
 */
package com.google.android.gms.wearable;

import android.net.Uri;

import com.google.android.gms.common.api.Pending;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class x {
    /** The API token the client builder takes. */
    public static final x l = new x();
    public static final Data a = new Data();
    public static final Messages c = new Messages();
    public static final Nodes d = new Nodes();

    public static class Data {
        /** Deletes the item at the uri. */
        public Pending<Void> a(com.google.android.gms.common.api.i client, Uri uri) {
            // Nothing goes to Watch.changes, though Play services reports a deletion to listeners
            // as a data event.
            Watch.items.remove(uri);
            return new Pending<>(null);
        }

        /** Stores the item; the watch sees a change only when its bytes differ from the stored ones. */
        public Pending<g> a(com.google.android.gms.common.api.i client, PutDataRequest request) {
            PutDataRequest old = Watch.items.put(request.a(), request);
            if (old == null || !Arrays.equals(old.b(), request.b())) {
                Watch.changes.add(request);
            }
            return new Pending<>(new g(request));
        }
    }

    public static class Messages {
        /** Sends the message to the node; it fails when the node is not connected. */
        public Pending<p> a(com.google.android.gms.common.api.i client, String nodeId, String path, byte[] data) {
            boolean connected = Watch.nodes.contains(nodeId);
            if (connected) {
                Watch.messages.add(new q(nodeId, path, data));
            }
            return new Pending<>(new p(connected, nodeId));
        }
    }

    public static class Nodes {
        /** The connected nodes. */
        public Pending<t> a(com.google.android.gms.common.api.i client) {
            List<r> nodes = new ArrayList<>();
            for (String id : Watch.nodes) {
                nodes.add(new r(id));
            }
            return new Pending<>(new t(nodes));
        }
    }
}
