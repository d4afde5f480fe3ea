/*
 * Implements interface c for an app id and Context given at construction. c() builds a map from
 * b(), the app id, the package name, three SdkEnvironment fields, the channel id and SDK_INT as
 * text. a() picks one of two strings by DebugUtils.isDebug(). The three key/value methods read,
 * remove and write strings in private SharedPreferences. Each one names its file with its own
 * StringDecoder call, so they share data only if those names are equal.
 */
package com.xiaomi.gamecenter.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.xiaomi.gamecenter.sdk.log.DebugUtils;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import java.util.HashMap;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * Supplies app and device info and a small string preference store.
 */
public class PreferenceInfoStore implements com.xiaomi.gamecenter.sdk.robust.c {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final String appId;
    public final Context context;

    public PreferenceInfoStore(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }


    // Version name put into the info map
    @Override
    public String b() {
        // Returns the result of one fixed decode call and, unlike the other non-null methods, does
        // no PatchProxy check.
        return StringDecoder.decode(new byte[]{},74);
    }

    // Source name, different for debug builds
    @Override
    public String a() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 220, new Class[0],
                String.class);
        // When the result's a flag is true, its b value is returned in place of the computed name.
        if (result.a) {
            return (String) result.b;
        }
        if (DebugUtils.isDebug()) {
            return StringDecoder2.decode(new byte[]{},160);
        } else {
            return StringDecoder.decode(new byte[]{},61);
        }
    }

    // App and device info map
    @Override
    public HashMap<String, String> c() {
        PatchProxyResult result = PatchProxy.a(new Object[0], this, changeQuickRedirect, false, 221, new Class[0],
                HashMap.class);
        if (result.a) {
            // Same early return as a(): the result's b value is returned in place of the built
            // map.
            return (HashMap) result.b;
        }
        // Capacity 8 matches the eight entries put below. With the default 0.75 load factor the
        // threshold is 6, so the table grows once when the seventh entry goes in.
        HashMap<String, String> map = new HashMap<>(8);
        map.put(StringDecoder2.decode(new byte[]{},159), b());
        map.put(StringDecoder.decode(new byte[]{},234), appId);
        map.put(StringDecoder.decode(new byte[]{},200), context.getPackageName());
        // Values are read when c() is called. HashMap accepts null values, so any SdkEnvironment
        // field that is null is stored as null.
        map.put(StringDecoder2.decode(new byte[]{},96), SdkEnvironment.getChannelId(context));
        map.put(StringDecoder.decode(new byte[]{},158), SdkEnvironment.buildInfo);
        map.put(StringDecoder2.decode(new byte[]{},106), SdkEnvironment.uuid);
        map.put(StringDecoder2.decode(new byte[]{},81), SdkEnvironment.pendingToken);
        // SDK_INT is stored as text; for example, 33 becomes "33".
        map.put(StringDecoder2.decode(new byte[]{},67),Build.VERSION.SDK_INT+"");
        return map;
    }

    @Override
    public String d() {
        // Returns null with no PatchProxy check.
        return null;
    }

    // Stored value for the key, or null
    @Override
    public String b(String key) {
        PatchProxyResult result = PatchProxy.a(new Object[]{key}, this, changeQuickRedirect, false, 224,
                new Class[]{String.class}, String.class);
        if (result.a) {
            return (String) result.b;
        }
        SharedPreferences sPref = context.getSharedPreferences(
                StringDecoder.decode(new byte[]{},242), Context.MODE_PRIVATE);
        // getString returns null for a missing key and throws ClassCastException if the key holds
        // a non-String value.
        return sPref.getString(key, null);
    }

    // Removes the stored value for the key
    @Override
    public void a(String key) {
        if (PatchProxy.a(new Object[]{key}, this, changeQuickRedirect, false, 223, new Class[]{String.class},
                void.class).a) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(
                StringDecoder.decode(new byte[]{},17), Context.MODE_PRIVATE).edit();
        editor.remove(key);
        // apply updates memory at once, writes to disk asynchronously and reports no success
        // result.
        editor.apply();
    }

    // Stores the value under the key
    @Override
    public void a(String key, String value) {
        if (PatchProxy.a(new Object[]{key, value}, this, changeQuickRedirect, false, 222,
                new Class[]{String.class, String.class}, void.class).a) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(
                StringDecoder2.decode(new byte[]{},236), Context.MODE_PRIVATE).edit();
        // A null value passed to putString removes the key instead of storing null.
        editor.putString(key, value);
        editor.apply();
    }
}
