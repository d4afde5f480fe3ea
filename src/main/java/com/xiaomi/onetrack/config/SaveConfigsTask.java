/*
 * Writes one batch of configs through AppConfigStore.writeConfigs off the caller's thread, logging
 * the batch first when debug logging is on.
 */
package com.xiaomi.onetrack.config;

import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class SaveConfigsTask implements Runnable {

    public final AppConfigStore writer;
    public final ArrayList configs;

    public SaveConfigsTask(AppConfigStore writer, ArrayList batch) {
        this.writer = writer;
        this.configs = batch;
    }

    @Override
    public void run() {
        // The check means the batch is never turned into a string when debug output is off.
        if(Logger2.debugEnabled){
            Logger2.debug(StringDecoder2.decode(new byte[]{}, 133), StringDecoder.decode(new byte[]{}, 1)+configs);
        }
        AppConfigStore.writeConfigs(writer, configs);
    }
}
