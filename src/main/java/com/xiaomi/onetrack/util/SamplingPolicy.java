package com.xiaomi.onetrack.util;

/** The share (percent) of events that is kept, sent with each event. */
public class SamplingPolicy {
    private final int sampleRate;

    public SamplingPolicy(int sampleRate) {
        this.sampleRate = sampleRate;
    }

    public int getSampleRate() {
        return sampleRate;
    }
}
