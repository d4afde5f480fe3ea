/*
 * Reports, as a Boolean, whether the held application context carries FLAG_DEBUGGABLE. It returns
 * false when there is no context or ApplicationInfo, or when the lookup throws.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.content.pm.ApplicationInfo;

public final class DebuggableProbe extends ProbeRegistry.Probe {
    @Override
    public Object handle(int type, long flags, String tag, Object args) throws Throwable {
        Context context;
        boolean isDebuggable = false;

        try {
            context = ContextHolder.getInstance().getContext();
            if (context != null) {
                isDebuggable = (context.getApplicationInfo() != null) &&
                        (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
            }
        } catch (Throwable e) {
            isDebuggable = false;
        }
        return isDebuggable;
    }
}
