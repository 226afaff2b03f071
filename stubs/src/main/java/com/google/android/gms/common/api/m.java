/* Stand-in for Play services' connection-failed listener. */
package com.google.android.gms.common.api;

import com.google.android.gms.common.ConnectionResult;

public interface m {
    void a(ConnectionResult result);
}
