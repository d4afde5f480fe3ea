/*
 * Stand-in for the security module's native dispatcher. Request 0x1000001 gives back a hidden text: the bytes it is
 * given, as the app's decoders do. Any other request goes to the probe registered under its number; a probe that
 * fails answers null.
 */
package ms.bz.bd.c.Pgl;

import app.internal.util.asset.StringDecoder;

public final class PayloadDispatch {
    static final int DECODE = 0x1000001;

    private PayloadDispatch() {
    }

    public static Object call(int code, int type, long flags, String tag, Object args) {
        if (code == DECODE) {
            return StringDecoder.decrypt((byte[]) args, type);
        }
        try {
            return ProbeRegistry.request(code, type, flags, tag, args);
        } catch (Throwable t) {
            return null;
        }
    }
}
