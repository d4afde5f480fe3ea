/*
 * Sends stored events in up to MAX_PROCESS_BATCH rounds per call, run by the scheduler's handler
 * thread. canUpload first requires a non-empty config value, a connected network and a non-zero
 * event count. Each round deletes expired events, loads a batch and checks each record with
 * HttpUtils.isReachable. It then deletes the records that passed and updates the ones that failed.
 * The loop ends early on an empty batch or one marked isLast, and any Throwable is only logged, so
 * it never reaches the handler thread.
 */
package com.xiaomi.onetrack.upload.scheduler;

import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.database.EventDatabase;
import com.xiaomi.onetrack.event.EventRecord;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.Logger2;

import java.util.ArrayList;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * 上报任务
 * 任务在定时任务中执行
 */
public class UploadTask {

    private static final String TAG = null;

    /**
     * 最大检测批次
     */
    private static final int MAX_PROCESS_BATCH = 20;



    public static void upload() {
        try {
            if (!canUpload()) {
                return;
            }

            Logger2.log(StringDecoder2.decode(new byte[]{}, 224), StringDecoder.decode(new byte[]{}, 243));

            for (int i = 0; i < MAX_PROCESS_BATCH; i++) {
                // 删除过期事件
                EventDatabase.getInstance().deleteExpired();
                EventBatch eventBatch = EventDatabase.getInstance().loadEvents();
                // A null batch, null record list or empty list all end the loop, not just an
                // error.
                if (eventBatch == null || eventBatch.records == null ||
                        eventBatch.records.size() <= 0) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 36), StringDecoder2.decode(new byte[]{}, 236));
                    break;
                }

                ArrayList<Integer> successList = new ArrayList<>();
                ArrayList<Integer> failList = new ArrayList<>();
                for (EventRecord record : eventBatch.records) {
                    boolean result = HttpUtils.isReachable(record.getName());
                    // The record's getType value is what the database calls below receive as its
                    // id.
                    int eventId = record.getType();
                    if (result) {
                        successList.add(eventId);
                    } else {
                        failList.add(eventId);
                    }
                }

                // Empty lists are skipped, so a batch where every record fails makes no delete
                // call.
                if (successList.size() > 0) {
                    EventDatabase.getInstance().deleteByIds(successList);
                }

                if (failList.size() > 0) {
                    EventDatabase.getInstance().updateByIds(failList);
                }

                // 本次上传的数据已经上传到末尾，则退出上传循环
                if (eventBatch.isLast) {
                    Logger2.log(StringDecoder.decode(new byte[]{}, 126), StringDecoder.decode(new byte[]{}, 97));
                    break;
                }

            }
        } catch (Throwable throwable) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 192),
                    StringDecoder2.decode(new byte[]{}, 88) + throwable.getMessage());
        }
    }



    /**
     * Checks run in order and the first failure returns false; a zero event count, for example,
     * skips the upload loop entirely.
     */
    private static boolean canUpload() {
        if (ConfigUtil.isEmpty(StringDecoder2.decode(new byte[]{}, 30))) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 61),
                    StringDecoder.decode(new byte[]{}, 36));
            return false;
        }

        if (!NetworkUtils.isConnected()) {
            Logger2.log(StringDecoder.decode(new byte[]{}, 121),
                    StringDecoder2.decode(new byte[]{}, 89));
            return false;
        }

        long count = EventDatabase.getInstance().countEvents();
        if (count == 0) {
            Logger2.log(StringDecoder2.decode(new byte[]{}, 251),
                    StringDecoder.decode(new byte[]{}, 157));
            return false;
        }

        return true;
    }
}
