/* Stand-in for Play services' client settings type; only u.java (used by no job) names it. */
package com.google.android.gms.common.internal;

public class f {
}
