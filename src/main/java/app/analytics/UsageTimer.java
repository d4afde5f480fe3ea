/*
 * Measures elapsed time in whole seconds since the last activity resume and keeps running totals
 * saved in Prefs. onActivityResume records a start point from device uptime. accumulate, also
 * reached through flush, adds the time since that point to the total counter, and to the daily
 * counter when the stored date string is today. It adds to the recent counter while the stored
 * timestamp is under a day old, then restarts the measurement.
 */
package app.analytics;

import com.device.identity.DeviceInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import app.ad.promo.util.net.Prefs;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class UsageTimer {
    public long recentTime;
    public long totalTime;
    public long dailyTime;
    public long pendingTime;
    /**
     * Uptime in milliseconds at the last resume or accumulation; zero means no measurement has
     * started.
     */
    public long resumeTime;


    // true while the stored timestamp lies within the last 24 hours
    public boolean isRecent() {
        long recentTime = System.currentTimeMillis() - Prefs.getLong(StringDecoder2.decode(new byte[]{}, 4), 0L);
        return recentTime > 0 && recentTime <= 24 * 3600 * 1000;
    }

    public final String getTodayDate() {
        // Uses a fixed locale so the formatted date compares reliably against the string stored in
        // Prefs.
        return new SimpleDateFormat(StringDecoder.decode(new byte[]{}, 150), Locale.CHINA).format(new Date(System.currentTimeMillis()));
    }


    public boolean isSavedToday() {
        return Prefs.getString(StringDecoder.decode(new byte[]{}, 229), "").equals(getTodayDate());
    }


    // adds the whole seconds since the last resume to the counters and restarts the measurement
    public void accumulate() {
        // Before any resume, resumeTime is zero and nothing is added.
        if (resumeTime > 0) {
            long current = DeviceInfo.getUptimeMillis();
            // Integer division truncates, so 2500 ms since the resume gives 2 seconds. The 500 ms
            // remainder is lost because resumeTime is reset below.
            long elapsedSeconds = (current - resumeTime) / 1000;
            if (elapsedSeconds > 0) {
                pendingTime = pendingTime + elapsedSeconds;
                totalTime = totalTime + elapsedSeconds;
                Prefs.putLong(StringDecoder.decode(new byte[]{}, 125), totalTime);

                if (isSavedToday()) {
                    dailyTime = dailyTime + elapsedSeconds;
                    Prefs.putLong(StringDecoder2.decode(new byte[]{}, 76), dailyTime);
                }

                if (isRecent()) {
                    recentTime = recentTime + elapsedSeconds;
                    Prefs.putLong(StringDecoder.decode(new byte[]{}, 117), recentTime);
                }
            }
            // Reset even when less than a second has passed, so repeated quick calls never add up
            // their sub-second time.
            resumeTime = DeviceInfo.getUptimeMillis();
        }
    }

    public void flush() {
        accumulate();
    }

    public void onActivityResume() {
        resumeTime = DeviceInfo.getUptimeMillis();
    }

    public void onActivityPause() {

    }

    public void onActivityDestroy() {

    }
}
