/*
 * Fills a PhoneFinderClient's node id set off the main thread, then sends every path queued before
 * that set existed to each node found. nodeIds becomes non-null at the start of the fetch. From
 * then on, sendOrQueue sends directly instead of queuing.
 */
package com.sybemex.wearaware;

import android.os.AsyncTask;

import com.google.android.gms.wearable.r;
import com.google.android.gms.wearable.t;
import com.google.android.gms.wearable.x;

import java.util.HashSet;
import java.util.List;

class FetchNodesTask extends AsyncTask<Void, Void, Void> {
    @Override
    protected Void doInBackground(Void... params) {
        return fetchNodes(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        sendPending(result);
    }

    final PhoneFinderClient phoneFinder;

    FetchNodesTask(PhoneFinderClient phoneFinder) {
        this.phoneFinder = phoneFinder;
    }


    protected Void fetchNodes(Void... params) {
        phoneFinder.nodeIds = new HashSet<String>();
        t nodeResult = x.d.a(phoneFinder.client).a();
        List<r> nodesList = nodeResult.b();
        // Only the id string of each node is kept.
        for(r node : nodesList) {
            phoneFinder.nodeIds.add(node.a());
        }
        return null;
    }

    protected void sendPending(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the main thread after the fetch. Each queued path goes to every node, so 2
        // queued paths and 3 nodes give 6 sends.
        for (String path : phoneFinder.pendingMessages) {
            for (String node : phoneFinder.nodeIds) {
                x.c.a(phoneFinder.client, node, path, null);
            }
        }
    }
}
