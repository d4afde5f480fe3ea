/*
 * Obtains a number by reflection and returns it as a string. It decodes a class name, a method
 * name and an argument from dispatched strings, builds the class through its Context constructor
 * and calls the declared one-String method with accessibility forced on. Any failure along the
 * way, including a result that is not a Double, leaves the number at 0.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.lang.reflect.Method;

import app.internal.util.asset.ByteDecoder;

public final class ReflectiveNumberProbe extends ProbeRegistry.Probe {
    @Override
    public Object handle(int type, long flags, String tag, Object args) throws Throwable {
        Context ctx = ContextHolder.getInstance().getContext();
        double num = 0.0d;
        try {
            String ovrClassName = new String(ByteDecoder.decode((String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {})));
            Class<?> ovrClass = Class.forName(ovrClassName);
            Object inst = ovrClass.getConstructor(Context.class).newInstance(ctx);
            String ovrMethodName = new String(ByteDecoder.decode((String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {})));
            Method m = ovrClass.getDeclaredMethod(ovrMethodName, String.class);
            m.setAccessible(true);
            String argument = new String(ByteDecoder.decode((String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {})));
            Object out = m.invoke(inst, argument);
            // A null result fails on unboxing and a non-Double fails on the cast; both are caught,
            // leaving 0.
            num = (Double) out;
        } catch (Throwable e) {
            // ignore
        }
        // Truncates toward zero: 3.9 gives "3", -2.7 gives "-2", NaN gives "0", and values past
        // the int range clamp to Integer.MAX_VALUE or MIN_VALUE.
        String str = Integer.toString((int) num);
        return str;
    }
}
