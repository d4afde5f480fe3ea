/*
 * Passes only the tag to Logger2.log and always returns null.
 */
package ms.bz.bd.c.Pgl;

import app.ad.promo.util.net.Logger2;

public final class LogProbe extends ProbeRegistry.Probe
{
    @Override
    public Object handle(int type, long flags, String tag, Object args) throws Throwable
    {
        Logger2.log(tag);
        return null;
    }

}
