/*
 * Keeps two timestamps read and written through Prefs: an install time that is set once and kept
 * across runs, and a session start that is set on each init. init must run before the getters,
 * because both fields start at zero and the durations would otherwise be measured from the epoch.
 */
package app.ad.promo.util.net;

import app.ad.promo.util.file.FileHelperBase;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * 记录当前会话的开始时间和安装时间，并计算时长
 */
public class SessionTimer extends FileHelperBase {
    // 会话开始时间
    public long sessionStartMillis;
    // 安装时间
    public long installMillis;

    public static SessionTimer getInstance() {
        // Casts whatever FileHelperBase.getInstance returns for this class.
        return (SessionTimer) FileHelperBase.getInstance(SessionTimer.class);
    }

    public void init() {
        long currentTimeMillis = System.currentTimeMillis();
        this.installMillis = Prefs.getLong(StringDecoder.packageTag(new byte[0], 126), 0);
        // A stored zero means no install time has been recorded yet, so the current time is saved
        // and used.
        if (0 == this.installMillis) {
            Prefs.putLong(StringDecoder2.packageTag(new byte[0], 53), currentTimeMillis);
            this.installMillis = currentTimeMillis;
        }
        long lastMillis = Prefs.getLong(StringDecoder2.packageTag(new byte[0], 227), 0);
        int order = 0 < lastMillis ? -1 : 0 == lastMillis ? 0 : 1;
        Prefs.putLong(StringDecoder.packageTag(new byte[0], 70), currentTimeMillis);
        // The session start is stored in Prefs as well as kept in the field that getElapsedSeconds
        // reads.
        this.sessionStartMillis = currentTimeMillis;
    }

    /**
     * 返回当前时间和安装时间差，毫秒
     * @return 安装时间差，毫秒
     */
    public long getElapsedMillis() {
        long currentTimeMillis = System.currentTimeMillis();
        // A device clock set earlier than the install time yields 0 rather than a negative
        // duration.
        if (currentTimeMillis > this.installMillis) {
            return currentTimeMillis - this.installMillis;
        }
        return 0;
    }

    /**
     * 返回当前时间和本地会话开始的时间差，精度为 1 秒
     *
     * @return Time elapsed seconds between current timestamp and session start timestamp.
     */
    public int getElapsedSeconds() {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis > this.sessionStartMillis) {
            // Integer division truncates, so 2,999 ms elapsed gives 2 seconds.
            return (int) ((currentTimeMillis - this.sessionStartMillis) / 1000);
        }
        return 0;
    }
}
