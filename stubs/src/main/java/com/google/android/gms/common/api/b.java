/* Stand-in for Play services' API client builder type; only u.java (used by no job) names it. */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Looper;

public abstract class b<T, O> {
    public abstract T a(Context context, Looper looper, com.google.android.gms.common.internal.f settings, O options,
            l connectionCallbacks, m connectionFailedListener);
}
