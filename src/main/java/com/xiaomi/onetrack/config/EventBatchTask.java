package com.xiaomi.onetrack.config;

import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class EventBatchTask implements Runnable {

    public final AppConfigStore writer;
    public final ArrayList events;

    public EventBatchTask(AppConfigStore writer, ArrayList batch) {
        this.writer = writer;
        this.events = batch;
    }

    @Override
    public void run() {
        if(Logger2.debugEnabled){
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 1)+events);
        }
        AppConfigStore.writeConfigs(writer, events);
    }
}
