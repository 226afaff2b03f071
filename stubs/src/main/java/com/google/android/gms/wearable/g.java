/* Stand-in for Play services' data item result: the stored item. */
package com.google.android.gms.wearable;

public class g {
    private final PutDataRequest item;

    g(PutDataRequest item) {
        this.item = item;
    }

    public PutDataRequest a() {
        return item;
    }
}
