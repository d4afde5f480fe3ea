package ms.bz.bd.c.Pgl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The device probes, asked through the security module's dispatcher (a stand-in) as its native code would. */
@RunWith(RobolectricTestRunner.class)
public class ProbeRegistryTest {

    @Test
    public void eachProbeAnswersItsFact() {
        assertEquals("1", ask(ProbeRegistry.VERSION_CODE));
        assertEquals("1.0", ask(ProbeRegistry.VERSION_NAME));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), ask(ProbeRegistry.PACKAGE_NAME));
        assertEquals(Boolean.FALSE, ask(ProbeRegistry.DEBUGGABLE));
        assertTrue(((String) ask(ProbeRegistry.PACKAGE_HASH)).matches("[0-9a-f]{64}"));
        int count = Integer.parseInt((String) ask(ProbeRegistry.COUNTER));
        assertEquals(String.valueOf(count + 1), ask(ProbeRegistry.COUNTER));
        // The device id's provider class and Uri and the reflected number's class are hidden texts (""): no id, 0.
        assertNull(ask(ProbeRegistry.DEVICE_ID));
        assertEquals("0", ask(ProbeRegistry.REFLECTIVE_NUMBER));
        assertNull(ask(ProbeRegistry.LOG));
        assertNull(ask(0));
    }

    private static Object ask(int id) {
        return PayloadDispatch.call(id, 0, 0L, "probe", null);
    }
}
