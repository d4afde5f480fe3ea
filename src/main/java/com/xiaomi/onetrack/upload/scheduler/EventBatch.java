package com.xiaomi.onetrack.upload.scheduler;

import com.xiaomi.onetrack.event.EventRecord;

import java.util.ArrayList;

/** One batch of due tracking URLs, and whether the queue has no more. */
public class EventBatch {
    public final ArrayList<EventRecord> records;
    public final boolean isLast;

    public EventBatch(int count, ArrayList<EventRecord> records, boolean isLast) {
        this.records = records;
        this.isLast = isLast;
    }
}
