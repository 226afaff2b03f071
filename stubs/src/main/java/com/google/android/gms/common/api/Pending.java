/*
 * Stand-in for Play services' pending result: the in-process calls finish at once, so the result is
 * already there.
 */
package com.google.android.gms.common.api;

public class Pending<R> {
    private final R result;

    public Pending(R result) {
        this.result = result;
    }

    /** Waits for the result. */
    public R a() {
        return result;
    }

    /** Hands the result to the callback. */
    public void a(ResultCallback<? super R> callback) {
        callback.onResult(result);
    }
}
