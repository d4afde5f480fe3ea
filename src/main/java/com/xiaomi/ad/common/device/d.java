/*
 * Resolves a device id once per process and keeps it in a lazily created singleton. The
 * constructor loads a provider class by name through reflection, creates an instance and looks up
 * a method on it that takes a Context. It then reads a stored id through the i instance from
 * c(context). Only when nothing is stored does it invoke the provider method and write the result
 * back. Callers later read the resolved string through a().
 */
package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.MLog;
import com.xiaomi.ad.common.util.i;

import java.lang.reflect.Method;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * Loads the device id through a provider class found by reflection and
 * keeps it in preferences.
 */
public class d {

    public static final String f = null;
    public static final String h = null;
    public static final String i = null;
    public static final String j = null;

    /**
     * This is volatile so that the double-checked locking in b(Context) publishes a fully
     * constructed instance to other threads.
     */
    public static volatile d g;

    public Class<?> b;
    public Object a;
    public String e;
    public Method c;
    public i d;

    /**
     * Only the context passed on the first call is used to resolve the id. Later contexts are
     * ignored.
     */
    public static d b(Context context) {
        if (g == null) {
            synchronized (d.class) {
                if (g == null) {
                    g = new d(context);
                }
            }
        }
        return g;
    }

    private i c(Context context) {
        if (d == null) {
            // This is created lazily with the application context, so the cached helper does not
            // keep hold of the caller's context.
            d = new i(context.getApplicationContext(), StringDecoder2.decode(new byte[]{}, 211));
        }
        return d;
    }

    public d(Context context) {
        // If the class is missing or cannot be instantiated, the exception is ignored and both b
        // and a stay null.
        try {

            b = Class.forName(StringDecoder.decode(new byte[]{}, 179));
            a = b.newInstance();
        } catch (Exception e) {
        }

        // When b is null, the lookup throws inside a(Class, ...) and that exception is caught
        // there, so c simply ends up null.
        c = a(b, StringDecoder.decode(new byte[]{}, 101), Context.class);
        this.e = a(context);
    }

    private Method a(Class<?> dynamicClass, String method, Class<?>... paramsClass) {
        Method findMethod = null;
        try {
            findMethod = dynamicClass.getMethod(method, paramsClass);
        } catch (Exception e) {
        }
        return findMethod;
    }

    public String a() {
        return e;
    }

    private String a(Context context) {
        if (context == null) {
            return null;
        }

        // The stored value is read first, and the provider is only called when this returns null.
        String deviceId = c(context).a(StringDecoder2.decode(new byte[]{}, 228), null);
        if (deviceId == null) {
            deviceId = a(context, c);
            c(context).b(StringDecoder2.decode(new byte[]{}, 201), deviceId);

        }
        // A result equal to one fixed decoded marker string is turned into null, so callers of a()
        // see null in that case.
        if (TextUtils.equals(deviceId, StringDecoder2.decode(new byte[]{}, 8))) {
            deviceId = null;
        }

        return deviceId;
    }

    /**
     * Returns the provider's String result. A failed call or a non-String result gives one fixed
     * decoded fallback, and a missing provider instance or method gives another. No exception
     * escapes this method.
     */
    private String a(Context context, Method idMethod) {
        if (a != null && idMethod != null) {
            try {
                Object result = idMethod.invoke(a, context);
                if (result instanceof String) {
                    return (String) result;
                }
            } catch (Exception e) {
                MLog.e(StringDecoder.decode(new byte[]{}, 125), StringDecoder.decode(new byte[]{}, 87), e);
            }
            return StringDecoder.decode(new byte[]{}, 101);
        }

        return StringDecoder2.decode(new byte[]{}, 99);
    }
}
