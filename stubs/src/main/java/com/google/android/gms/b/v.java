/* Stand-in for Play services' sign-in options type; only u.java (used by no job) names it. */
package com.google.android.gms.b;

public class v {
    public Object a() {
        return null;
    }
}
