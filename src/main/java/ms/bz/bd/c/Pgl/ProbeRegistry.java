package ms.bz.bd.c.Pgl;

import java.util.HashMap;
import java.util.Map;

/** The device probes, each held under its id; a request for an id is answered by the probe held there. */
public final class ProbeRegistry {
    public static final int VERSION_CODE = 1;
    public static final int VERSION_NAME = 2;
    public static final int PACKAGE_NAME = 3;
    public static final int PACKAGE_HASH = 4;
    public static final int DEBUGGABLE = 5;
    public static final int DEVICE_ID = 6;
    public static final int COUNTER = 7;
    public static final int REFLECTIVE_NUMBER = 8;
    public static final int LOG = 9;
    private static final Map<Integer, Probe> PROBES = new HashMap<>();

    static {
        PROBES.put(VERSION_CODE, new VersionCodeProbe());
        PROBES.put(VERSION_NAME, new VersionNameProbe());
        PROBES.put(PACKAGE_NAME, new PackageNameProbe());
        PROBES.put(PACKAGE_HASH, new PackageHashProbe());
        PROBES.put(DEBUGGABLE, new DebuggableProbe());
        PROBES.put(DEVICE_ID, new DeviceIdProbe());
        PROBES.put(COUNTER, new CounterProbe());
        PROBES.put(REFLECTIVE_NUMBER, new ReflectiveNumberProbe());
        PROBES.put(LOG, new LogProbe());
    }

    private ProbeRegistry() {
    }

    public abstract static class Probe {
        public abstract Object handle(int type, long flags, String tag, Object args) throws Throwable;
    }

    /** The answer of the probe held under id, or null when none is. */
    public static Object request(int id, int type, long flags, String tag, Object args) throws Throwable {
        Probe probe = PROBES.get(id);
        return probe == null ? null : probe.handle(type, flags, tag, args);
    }
}
