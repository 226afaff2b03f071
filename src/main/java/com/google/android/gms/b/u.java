/*
 * Overrides a(...) to return a new com.google.android.gms.signin.internal.l built from its
 * arguments, with false as the third argument and ve.a() passed in place of the v object itself.
 */
package com.google.android.gms.b;

import android.content.Context;
import android.os.Looper;

final class u extends com.google.android.gms.common.api.b<com.google.android.gms.signin.internal.l, v> {
   @Override
   public com.google.android.gms.signin.internal.l a(Context context, Looper looper, com.google.android.gms.common.internal.f fChooseAccount, v ve, com.google.android.gms.common.api.l connectionCallbacks, com.google.android.gms.common.api.m connectionFailedListener) {
      return new com.google.android.gms.signin.internal.l(context, looper, false, fChooseAccount, ve.a(), connectionCallbacks, connectionFailedListener);
   }
}
