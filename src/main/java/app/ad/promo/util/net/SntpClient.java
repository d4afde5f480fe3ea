package app.ad.promo.util.net;

import android.os.SystemClock;

import org.apache.commons.net.ntp.NTPUDPClient;
import org.apache.commons.net.ntp.TimeInfo;

import java.net.InetAddress;

/** SNTP client for {@link TimeSync}: asks one host for its time and keeps the answer. */
public class SntpClient {
    private long offset;
    private long baseElapsed;
    private long remoteOffset;

    /** Asks {@code host}; true when it answered, and then the getters hold its time. */
    public boolean syncHost(String host, int timeoutMs) {
        NTPUDPClient client = new NTPUDPClient();
        client.setDefaultTimeout(timeoutMs);
        try {
            client.open();
            TimeInfo info = client.getTime(InetAddress.getByName(host));
            info.computeDetails();
            Long clockOffset = info.getOffset();
            if (clockOffset == null) {
                return false;
            }
            remoteOffset = clockOffset;
            baseElapsed = SystemClock.elapsedRealtime();
            offset = System.currentTimeMillis() + remoteOffset;
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            client.close();
        }
    }

    /** Server time at the moment of the answer, in ms. */
    public long getOffset() {
        return offset;
    }

    /** elapsedRealtime at the moment of the answer. */
    public long getBaseElapsed() {
        return baseElapsed;
    }

    /** Server clock minus device clock, in ms. */
    public long getRemoteOffset() {
        return remoteOffset;
    }
}
