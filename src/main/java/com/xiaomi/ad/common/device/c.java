package com.xiaomi.ad.common.device;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.ad.common.util.l;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * Device info source that serves the device id loaded by {@link d}.
 */
public class c extends a {

    /**
     * Returns the device id cached by {@link d}.
     */
    @Override
    public String a(Context context) {
        return d.b(context).a();
    }

    public static boolean a() {
        return !TextUtils.isEmpty(l.a(StringDecoder.decode(new byte[]{}, 42))) && !TextUtils.isEmpty(l.a(StringDecoder2.decode(new byte[]{}, 21)));
    }

    public static final String a = null;
    public static final String b = null;



}
