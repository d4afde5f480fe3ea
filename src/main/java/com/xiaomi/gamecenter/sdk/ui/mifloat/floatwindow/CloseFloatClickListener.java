/*
 * Handles a tap that turns the float feature off. It writes false under a key in a private
 * preferences file, stops the manager's sensor listener, dismisses the dialog it was built with
 * and then runs the optional dismiss callback, all in that order. The manager, dialog and callback
 * are fixed at construction.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * 关闭浮标点击事件监听器
 * 用于处理浮标关闭相关的点击事件
 */
public class CloseFloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;
    public final Dialog dialog;
    public final MiFloatManager.DismissCallback closeCallback;

    public CloseFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DismissCallback callback) {
        this.floatManager = manager;
        this.dialog = dialog;
        this.closeCallback = callback;
    }

    @Override
    public void onClick(View view) {
        // When the patch proxy reports the call as supported, the whole body is skipped, so none
        // of the steps below run.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1251,
                new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 1. 更新SharedPreferences
        SharedPreferences sp = MiFloatManager.getContext(floatManager)
                .getSharedPreferences(StringDecoder2.decode(new byte[]{}, 13), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // apply below updates the in-memory preferences at once and writes to disk in the
        // background, so later reads see false before this method returns.
        editor.putBoolean(StringDecoder.decode(new byte[]{}, 180), false);
        editor.apply(); // 提交保存

        // 2. 取消传感器监听
        MiFloatManager.getSensorManager(floatManager)
                .unregisterListener(MiFloatManager.getSensorListener(floatManager));

        // 3. 关闭当前对话框
        dialog.dismiss();

        // 4. 执行关闭回调
        if (closeCallback != null) {
            closeCallback.onDismiss();
        }
    }
}
