/*
 * Sends a /test message to each node off the main thread, then hands the node collection to
 * onPostExecute. Any result whose testResult.a().e() is false is logged and appended to errors.
 */
package com.sybemex.wearaware;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.wearable.x;

import java.util.Collection;

class SendTestTask extends AsyncTask<Void, Void, Collection<String>> {
    @Override
    protected Collection<String> doInBackground(Void... params) {
        return sendTestToNodes(params);
    }

    @Override
    protected void onPostExecute(Collection<String> strings) {
        onResult(strings);

    }

    final Main main;

    SendTestTask(Main main) {
        this.main = main;
    }

    private String errors = "";


    protected Collection<String> sendTestToNodes(Void... params) {
        // Node lookup and each send happen one after another on the worker thread.
        Collection<String> nodes = main.getNodeIds();
        for (String node : nodes) {
            com.google.android.gms.wearable.p testResult = x.c.a(main.client, node, "/test", null).a();
            if (!testResult.a().e()) {
                Log.e(Main.TAG, "ERROR: failed to send Message: " + testResult.a());
                // Builds a space-separated list of the failing statuses over the whole run.
                errors += " " + testResult.a();
            }
        }
        return nodes;
    }

    protected void onResult(Collection<String> strings) {
        super.onPostExecute(strings);

    }
}
