/* Stand-in for Play services' data map request: a path with the data map to put there. */
package com.google.android.gms.wearable;

import android.net.Uri;

public class w {
    private final Uri uri;
    private final m map = new m();

    private w(Uri uri) {
        this.uri = uri;
    }

    public static w a(String path) {
        return new w(new Uri.Builder().scheme("wear").path(path).build());
    }

    public Uri a() {
        return uri;
    }

    public m b() {
        return map;
    }

    public PutDataRequest c() {
        return new PutDataRequest(uri, map.a());
    }
}
