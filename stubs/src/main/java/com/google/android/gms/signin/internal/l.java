/* Stand-in for Play services' sign-in client type; only u.java (used by no job) names it. */
package com.google.android.gms.signin.internal;

import android.content.Context;
import android.os.Looper;

public class l {
    public l(Context context, Looper looper, boolean requireAccount, com.google.android.gms.common.internal.f settings,
            Object options, com.google.android.gms.common.api.l connectionCallbacks,
            com.google.android.gms.common.api.m connectionFailedListener) {
    }
}
