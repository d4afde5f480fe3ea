package com.xiaomi.onetrack.api;

/** Receives the events replayed from the offline cache: name and JSON data. */
public interface OnEventListener {
    void onEvent(String name, String data);
}
