/* Stand-in for Play services' connected-nodes result. */
package com.google.android.gms.wearable;

import java.util.List;

public class t {
    private final List<r> nodes;

    t(List<r> nodes) {
        this.nodes = nodes;
    }

    public List<r> b() {
        return nodes;
    }
}
