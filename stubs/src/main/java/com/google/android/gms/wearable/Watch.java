/*
 * The watch side of the data-layer stand-in: the connected nodes and what reached them. Set and read
 * only by the host's part (the start example and the tests).
 */
package com.google.android.gms.wearable;

import android.net.Uri;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Watch {
    /** Ids of the connected watch nodes. */
    public static final List<String> nodes = new CopyOnWriteArrayList<>();
    /** The data items as they stand, by uri. */
    public static final Map<Uri, PutDataRequest> items = new ConcurrentHashMap<>();
    /** Every item change that reached the watch, in order. */
    public static final List<PutDataRequest> changes = new CopyOnWriteArrayList<>();
    /** Every message that reached a node, in order. */
    public static final List<q> messages = new CopyOnWriteArrayList<>();

    /** The clients that are connected and not yet disconnected. */
    public static final Set<Object> clients = ConcurrentHashMap.newKeySet();

    private Watch() {
    }
}
