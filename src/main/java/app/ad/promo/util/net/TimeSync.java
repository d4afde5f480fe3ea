/*
 * Supplies a current time that, after a successful SNTP sync, is anchored to a server-derived
 * timestamp and advanced with the monotonic elapsedRealtime clock, so later device clock changes
 * do not shift it. sync runs in the background over hosts, which is empty unless assigned, and
 * stores the pair of anchors. getNow falls back to the device wall clock while syncElapsedMillis
 * is still zero.
 */
package app.ad.promo.util.net;

import android.os.SystemClock;

import app.ad.promo.util.thread.TaskRunner;
import app.internal.util.asset.StringDecoder;

import java.util.Date;

public class TimeSync {
    public static String TAG = "DNTimeUtils";
    public static TimeSync instance;

    /**
     * elapsedRealtime at last sync
     */
    public volatile long syncElapsedMillis;
    /**
     * now at last sync
     */
    public long syncServerMillis;
    public String[] hosts;
    public boolean synced;
    /** Whether this is the app's first run. */
    public boolean isFirst;

    public static TimeSync getInstance() {
        // Created lazily on the first call; instance() is an alias for this method.
        if (null == instance) {
            instance = new TimeSync();
        }
        return instance;
    }

    public static TimeSync instance() {
        return getInstance();
    }

    public TimeSync() {
        this.hosts = new String[]{};
        this.synced = false;
    }

    public static String[] getHosts(TimeSync timeSync) {
        return timeSync.hosts;
    }

    public static long setSyncElapsedMillis(TimeSync timeSync, long elapsedMillis) {
        timeSync.syncElapsedMillis = elapsedMillis;
        return elapsedMillis;
    }

    public static long setSyncServerMillis(TimeSync timeSync, long serverMillis) {
        timeSync.syncServerMillis = serverMillis;
        return serverMillis;
    }

    public long getElapsedRealtime() {
        return SystemClock.elapsedRealtime();
    }

    public Date getNow() {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Example after sync: with anchors at elapsed 10,000 and server time 1,000,000, a call at
        // elapsed 15,000 returns 1,005,000. Before sync, the two elapsedRealtime reads nearly
        // cancel, giving roughly System.currentTimeMillis().
        return syncElapsedMillis == 0 ? new Date((System.currentTimeMillis() - SystemClock.elapsedRealtime()) + elapsedRealtime) : new Date((elapsedRealtime - syncElapsedMillis) + syncServerMillis);
    }

    public Date now() {
        return getNow();
    }

    /** The session's id: the time it started. */
    public long getSession() {
        // Returns zero until SessionTimer.init has run.
        return SessionTimer.getInstance().sessionStartMillis;
    }

    public void sync() {
        TaskRunner.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                SntpClient sntpClient = new SntpClient();
                for (String host : getHosts(TimeSync.this))
                    if (sntpClient.syncHost(host, 30000)) {
                        Logger.log(TAG, StringDecoder.packageTag(new byte[0], 82) + (((sntpClient.getOffset() + SystemClock.elapsedRealtime()) - sntpClient.getBaseElapsed()) / 1000));
                        setSyncServerMillis(TimeSync.this, System.currentTimeMillis() + sntpClient.getRemoteOffset());
                        // The volatile elapsed anchor is written after the server anchor, so a
                        // reader that sees it non-zero also sees the matching server time.
                        setSyncElapsedMillis(TimeSync.this, SystemClock.elapsedRealtime());
                        TimeSync.this.synced = true;
                        return;
                    }
            }
        });
    }
}
