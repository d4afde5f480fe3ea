package com.xiaomi.onetrack.params;

/** Marker argument of {@link EventParams}'s builder constructor; it carries nothing. */
public final class EventMeta {
    private EventMeta() {
    }
}
