/* Stand-in for the security module's device id source: the vendor's id provider class, else its content provider (ReflectiveIdReader, ContextIdReader). */
package ms.bz.bd.c.Pgl;

import android.content.Context;

public final class DeviceInfoFactory {
    private final Context context;

    private DeviceInfoFactory(Context context) {
        this.context = context;
    }

    public static DeviceInfoFactory getInstance(Context context) {
        return new DeviceInfoFactory(context);
    }

    public String getDeviceId() {
        String id = new ReflectiveIdReader(context).readId();
        return id != null ? id : new ContextIdReader(context).readId();
    }
}
