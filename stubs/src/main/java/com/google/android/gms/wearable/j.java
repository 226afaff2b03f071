/* Stand-in for Play services' data event buffer. */
package com.google.android.gms.wearable;

import java.util.Arrays;
import java.util.Iterator;

public class j implements Iterable<i> {
    private final Iterable<i> events;

    public j(i... events) {
        this.events = Arrays.asList(events);
    }

    @Override
    public Iterator<i> iterator() {
        return events.iterator();
    }

    /** Releases the buffer; nothing is held in process. */
    public void c() {
    }
}
