/* Stand-in for Play services' connection result: in process the link always connects. */
package com.google.android.gms.common;

public class ConnectionResult {
    /** True when the connection succeeded. */
    public boolean b() {
        return true;
    }
}
