/*
 * Returns DeviceInfoFactory's device id for the held context; any exception reaches the caller.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class DeviceIdProbe extends ProbeRegistry.Probe {
    @Override
    public Object handle(int type, long flags, String tag, Object args) throws Throwable {
        Context context = ContextHolder.getInstance().getContext();
        return DeviceInfoFactory.getInstance(context).getDeviceId();
    }
}
