/*
 * Background job that stores one event and then asks the uploader to send events of its type. run
 * saves through EventStore, hands the event to the EventDatabase singleton, logs its channel and
 * extras, and finally calls postUpload with the event's type and false. Any exception stops the
 * remaining steps and is logged, so run never throws.
 */
package com.xiaomi.onetrack.upload;

import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.params.EventParams;
import com.xiaomi.onetrack.util.Logger2;

import app.internal.util.asset.StringDecoder2;

public class EventWriteTask implements Runnable {
    public final EventStore owner;
    public final EventParams event;

    public EventWriteTask(EventStore owner, EventParams event) {
        this.owner = owner;
        this.event = event;
    }

    @Override
    public void run() {
        try {
            // The steps run in order, so the upload request is issued only if the save, the
            // database post and the log line all complete without throwing.
            EventStore.saveEvent(this.owner, this.event);
            EventDatabase.getInstance().postEvent(this.event);
            // Building this message calls toString on the extras, so null extras throw here and
            // the upload request below is skipped.
            Logger2
                    .log(
                            StringDecoder2.decode(
                                    new byte[0],
                                    163
                            ),
                            new StringBuilder()
                                    .append(
                                            StringDecoder2.decode(
                                                    new byte[0],
                                                    215
                                            )
                                    )
                                    .append(
                                            this.event.getChannel()
                                    )
                                    .append(
                                            StringDecoder2.decode(
                                                    new byte[0],
                                                    209
                                            )
                                    )
                                    .append(
                                            this.event.getExtras()
                                                    .toString()
                                    )
                                    .toString()
                    );
            int eventType = this.event.getEventType();
            EventUploader.getInstance().postUpload(eventType, false);
        } catch (Exception e) {
            Logger2.logError(StringDecoder2.decode(new byte[0], 202), StringDecoder2.decode(new byte[0], 180), e);
        }

    }
}
