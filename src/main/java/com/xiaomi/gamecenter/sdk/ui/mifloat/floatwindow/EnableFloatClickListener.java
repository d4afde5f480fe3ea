/*
 * Handles a tap that turns the float feature on. It dismisses the dialog, fetches a SensorManager
 * and stores it on the manager, and tries to register the manager's sensor listener on an
 * accelerometer. It then writes true under a key in a private preferences file and runs the
 * optional callback. The preference write and the callback happen whatever the sensor step finds.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;

import java.util.List;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * 浮标启用点击事件监听器
 * 用于处理浮标启用相关的点击事件
 */
public class EnableFloatClickListener implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;
    public final Dialog dialog;
    public final MiFloatManager.DismissCallback closeCallback;

    public EnableFloatClickListener(MiFloatManager manager, Dialog dialog, MiFloatManager.DismissCallback callback) {
        this.floatManager = manager;
        this.dialog = dialog;
        this.closeCallback = callback;
    }

    @Override
    public void onClick(View view) {
        // A supported patch-proxy result skips every step below.
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 1252, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // 1. 关闭当前对话框
        dialog.dismiss();

        // 2. 初始化传感器管理器
        MiFloatManager.setSensorManager(floatManager, (SensorManager)
                MiFloatManager.getContext(floatManager).getSystemService(StringDecoder.decode(new byte[]{}, 80)));

        // 3. 注册加速度传感器监听
        if (MiFloatManager.getSensorManager(floatManager) != null) {
            // Exactly one of three log texts is chosen: one for a null sensor list, one for an
            // empty list, and for a non-empty list a text with the registration result appended,
            // ending in true or false.
            String result;
            // Only accelerometers are requested; when several exist, list.get(0) is the one
            // registered, at the UI delay rate.
            List<Sensor> list = MiFloatManager.getSensorManager(floatManager).getSensorList(Sensor.TYPE_ACCELEROMETER);
            if (list == null) {
                result = StringDecoder.decode(new byte[]{}, 254);
            } else {
                if (list.size() == 0) {
                    result = StringDecoder.decode(new byte[]{}, 135);
                } else {
                    // 注册加速度传感器监听
                    boolean success = MiFloatManager.getSensorManager(floatManager).registerListener(
                            MiFloatManager.getSensorListener(floatManager), list.get(0), SensorManager.SENSOR_DELAY_UI);
                    result = StringDecoder2.decode(new byte[]{}, 206) + success;
                }
            }
            Logger.e(result);
        }

        // 4. 更新SharedPreferences
        SharedPreferences sp = MiFloatManager.getContext(floatManager)
                .getSharedPreferences(StringDecoder.decode(new byte[]{}, 118), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // This runs after the sensor step, so the flag becomes true even when no accelerometer was
        // found or registration returned false.
        editor.putBoolean(StringDecoder2.decode(new byte[]{}, 103), true);
        editor.apply(); // 提交保存

        // 5. 执行关闭回调
        if (closeCallback != null) {
            closeCallback.onDismiss();
        }
    }
}
