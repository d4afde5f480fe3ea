/*
 * Sends analytics events through ReportSender and does one HTTP post on a background executor.
 * report, reportPair and reportKey all pass through postReport, which copies the parameters before
 * sending. advanceStage keeps static state, the highest stage reached and the time of the first
 * advance. It reports a stage event only when the stage rises, attaching the CPU ABI and the
 * elapsed time. Certain stage names trigger extra events, one of them gated by a value in
 * PrefsStore.
 */
package app.stats.report;

import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.report.ReportSender;

import java.util.HashMap;
import java.util.Map;

import app.internal.util.asset.StringDecoder2;
import app.internal.util.asset.StringDecoder;
import app.ad.promo.util.net.SessionTimer;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.PrefsStore;
import app.http.client.HttpRequestClient;
import app.http.client.HttpResponse;

public final class StatsReporter {
    /**
     * Highest stage reached so far. It starts at -1, so the first call with any stage of 0 or more
     * counts as an advance.
     */
    public static int maxStage=-1;

    /**
     * Stays 0 until the first successful advanceStage call sets it. It is then the base for every
     * reported elapsed time.
     */
    public static long startTime;

    public static long getStartTime() {
        return startTime;
    }

    public interface Callback2 {
        void onResult(String webUrl);
    }

    /**
     * Posts an empty text body to key on the executor thread. The callback, which may be null,
     * also runs on that thread. It receives the response text on success, or an empty string
     * otherwise.
     */
    public static void reportWithCallback(final String key, final Callback2 callback2) {
        String log = StringDecoder2.decode(new byte[]{}, 194) + key;
        Logger2.log(StringDecoder.decode(new byte[]{}, 172), log);
        app.stats.sdk.common.executor.TaskExecutor.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                HttpRequestClient client = new HttpRequestClient();
                HttpResponse response = client.postText(key, "");
                // Only status 200 counts as success, so a 204 or a redirect takes the empty-string
                // path below.
                if (200 == response.getStatusCode()) {
                    String log2 = StringDecoder2.decode(new byte[]{}, 35) + response.getText();
                    Logger2.log(StringDecoder.decode(new byte[]{}, 87), log2);
                    Callback2 currentCallback = callback2;
                    if (currentCallback != null) {
                        currentCallback.onResult(response.getText());
                        return;
                    }
                    return;
                }
                Callback2 currentCallback = callback2;
                if (currentCallback != null) {
                    currentCallback.onResult("");
                }
                String log3 = StringDecoder2.decode(new byte[]{}, 163);
                Logger2.log(StringDecoder.decode(new byte[]{}, 47), log3);
            }
        });
    }

    /**
     * Uses the key both as the event name and as the single parameter's name and value.
     */
    public static void reportKey(String key) {
        reportPair(key, key);
    }

    /**
     * Copies the entries into a new map so that later changes to the caller's map do not alter
     * what is sent. A null map sends an empty parameter set.
     */
    public static void postReport(String eventName, Map<String, String> params, boolean sync) {
        HashMap<String, String> copyParams = new HashMap<>();
        if (params != null) {
            for (String name : params.keySet()) {
                copyParams.put(name, params.get(name));
            }
        }
        String log = StringDecoder.decode(new byte[]{}, 214) + eventName;
        Logger2.log(StringDecoder.decode(new byte[]{}, 162), log);
        ReportSender.sendEvent(eventName, copyParams);
    }

    public static void report(String eventName, Map<String, String> params) {
        postReport(eventName, params, false);
    }

    /**
     * Sends one event named after key, with a single parameter key=value.
     */
    public static void reportPair(String key, String value) {
        Map<String, String> params = new ArrayMap<>(1);
        params.put(key, value);
        report(key, params);
    }

    /**
     * Stages only move forward: calling 3 and then 2 ignores the 2. Stages other than 1, 2 and 3
     * still raise maxStage but send no event.
     */
    public static void advanceStage(int targetStage) {
        if (targetStage > maxStage) {
            maxStage = targetStage;
            if (0 == startTime) {
                startTime = System.currentTimeMillis();
            }
            String eventName = "";
            switch (maxStage) {
                case 1:
                    eventName = StringDecoder2.decode(new byte[]{}, 162);
                    break;
                case 2:
                    eventName = StringDecoder.decode(new byte[]{}, 161);
                    break;
                case 3:
                    eventName = StringDecoder.decode(new byte[]{}, 76);
                    break;
            }
            if (eventName.length() > 0) {
                Map<String, String> map = new ArrayMap<>(1);
                map.put(StringDecoder.decode(new byte[]{}, 135), Build.CPU_ABI);
                // For example, 12345 ms becomes "12300", and 700000 ms becomes "600000".
                long diffTime = System.currentTimeMillis() - startTime;
                // elapsed time rounded down to 100 ms, capped at 10 minutes, -1 if negative
                map.put(StringDecoder.decode(new byte[]{}, 188), "" + (600000 >= diffTime ? diffTime < 0 ? -1 : (diffTime / 100) * 100 : 600000));
                // For this particular stage event, an extra event carrying the same parameters is
                // sent before it.
                if (eventName.equals(StringDecoder2.decode(new byte[]{}, 116))) {
                    report(StringDecoder.decode(new byte[]{}, 2), map);
                }
                report(eventName, map);
                // PrefsStore.getInt returns 0 when the key is absent, so the extra elapsed-seconds
                // event is also sent when nothing has been stored yet.
                if (TextUtils.equals(eventName, StringDecoder2.decode(new byte[]{}, 12)) && 0 == PrefsStore.getInt(StringDecoder.decode(new byte[]{}, 25), 0)) {
                    Map<String, String> params = new HashMap<>();
                    params.put(StringDecoder2.decode(new byte[]{}, 170), "" + SessionTimer.getInstance().getElapsedSeconds());
                    int onceFlag = 1;
                    // The value 1 is stored before the event is reported.
                    PrefsStore.putInt(StringDecoder.decode(new byte[]{}, 106), onceFlag);
                    report(StringDecoder2.decode(new byte[]{}, 122), params);
                }
            }
        }
    }
}
