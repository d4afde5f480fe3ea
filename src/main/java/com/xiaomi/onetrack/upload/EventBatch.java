package com.xiaomi.onetrack.upload;

import org.json.JSONArray;

import java.util.ArrayList;

/** One batch read from the event store: the events, their row ids, and whether the store has no more. */
public class EventBatch {
    public final JSONArray events;
    public final ArrayList<Long> ids;
    public final boolean isLast;

    public EventBatch(JSONArray events, int count, ArrayList<Long> ids, boolean isLast) {
        this.events = events;
        this.ids = ids;
        this.isLast = isLast;
    }
}
