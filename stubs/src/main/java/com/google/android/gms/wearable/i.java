/* Stand-in for Play services' data event: 1 changed, 2 deleted, and the item. */
package com.google.android.gms.wearable;

public class i {
    private final int type;
    private final PutDataRequest item;

    public i(int type, PutDataRequest item) {
        this.type = type;
        this.item = item;
    }

    public PutDataRequest a() {
        return item;
    }

    public int b() {
        return type;
    }
}
