/*
 * Writes each record of a SessionEvent into the event database, one EventDatabase.insert call per
 * record, on a worker thread. Events of any other type, and a session event whose list is null,
 * write nothing.
 */
package com.xiaomi.onetrack.database;

import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.event.SessionEvent;
import com.xiaomi.onetrack.params.EventParams;

/** Queues the tracking URLs an event carries, one row each. */
public class InsertTask implements Runnable {
    private final EventDatabase database;
    private final EventParams event;

    public InsertTask(EventDatabase database, EventParams event) {
        this.database = database;
        this.event = event;
    }

    @Override
    public void run() {
        if (event instanceof SessionEvent && ((SessionEvent) event).getEventList() != null) {
            for (EventRecord record : ((SessionEvent) event).getEventList()) {
                EventDatabase.insert(database, record);
            }
        }
    }
}
