/* Stand-in for Play services' data item request, also the stored item: its uri and its bytes. */
package com.google.android.gms.wearable;

import android.net.Uri;

public class PutDataRequest {
    private final Uri uri;
    private final byte[] data;

    public PutDataRequest(Uri uri, byte[] data) {
        this.uri = uri;
        this.data = data;
    }

    public Uri a() {
        return uri;
    }

    public byte[] b() {
        return data;
    }
}
