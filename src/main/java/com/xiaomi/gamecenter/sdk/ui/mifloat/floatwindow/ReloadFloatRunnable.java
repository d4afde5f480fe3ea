/*
 * Re-runs initialization and reload on the MiFloatManager singleton, using the held manager only
 * as the source of the context.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;

/**
 * 重新初始化并加载浮标
 */
public class ReloadFloatRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public ReloadFloatRunnable(MiFloatManager manager) {
        this.floatManager = manager;
    }

    @Override
    public void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any Throwable, Errors included, is caught and logged with its stack trace, so a failed
        // init or reload never escapes run; reload is skipped when init throws.
        try {
            MiFloatManager.getInstance().init(MiFloatManager.getContext(floatManager));
            MiFloatManager.getInstance().reload();

        } catch (Throwable e) {
            Logger.e(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 174) + Logger.getStackTraceString(e));
        }
    }
}
