/* Stand-in for Play services' node: a connected watch. */
package com.google.android.gms.wearable;

public class r {
    private final String id;

    r(String id) {
        this.id = id;
    }

    public String a() {
        return id;
    }
}
