/* Stand-in for Play services' message event: the node, the path and the bytes. */
package com.google.android.gms.wearable;

public class q {
    public final String nodeId;
    public final byte[] data;
    private final String path;

    public q(String nodeId, String path, byte[] data) {
        this.nodeId = nodeId;
        this.path = path;
        this.data = data;
    }

    public String a() {
        return path;
    }
}
