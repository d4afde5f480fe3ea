/*
 * Resolves an id reader by reflection. The constructor loads a class by a dispatched name, creates
 * it with its no-argument constructor and looks up a public method, also named by dispatch, that
 * takes a Context. Any failure leaves the matching fields null. readId then returns null instead
 * of throwing.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.lang.reflect.Method;

public class ReflectiveIdReader {
    public final Context context;
    public Class clazz;
    public Method method;
    public Object instance;

    public ReflectiveIdReader(Context ctx) {
        this.context = ctx;
        try {
            clazz = Class.forName((String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {}));
            instance = clazz.newInstance();
        } catch (Exception ignored) {
        }

        try {
            // If the class failed to load, clazz is null and this throws NullPointerException,
            // which is caught and leaves method null.
            method = clazz.getMethod((String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {}), Context.class);
        } catch (Exception ignored) {
        }
    }

    public String readId() {
        Context ctx = context;
        Method m = method;
        Object obj = instance;

        if (obj == null || m == null) {
            return null;
        }

        try {
            // A non-String result raises ClassCastException, which is caught as well and yields
            // null.
            return (String) m.invoke(obj, ctx);
        } catch (Exception e) {
            return null;
        }
    }
}
