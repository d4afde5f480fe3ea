/*
 * Holds four int margins, left, top, right and bottom, as public mutable fields with no checks,
 * and formats them into one string closed by a brace.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.robust.PatchProxyResult;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class MarginRect {

    public static ChangeQuickRedirect changeQuickRedirect;

    public int left;
    public int top;
    public int right;
    public int bottom;
    @Override
    public String toString() {
        // A supported PatchProxy result replaces the formatted string; its result object is cast
        // and returned as is.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1200, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return StringDecoder.decode(new byte[]{}, 176) + left + StringDecoder2.decode(new byte[]{}, 144) + top
                + StringDecoder2.decode(new byte[]{}, 128) + right
                + StringDecoder.decode(new byte[]{}, 14) + bottom + "}";
    }

}
