/* Stand-in for Play services' send-message result, which is its own status. */
package com.google.android.gms.wearable;

public class p {
    private final boolean sent;
    private final String nodeId;

    p(boolean sent, String nodeId) {
        this.sent = sent;
        this.nodeId = nodeId;
    }

    public p a() {
        return this;
    }

    /** True when the message reached the node. */
    public boolean e() {
        return sent;
    }

    @Override
    public String toString() {
        return sent ? "sent to " + nodeId : "node " + nodeId + " is not connected";
    }
}
