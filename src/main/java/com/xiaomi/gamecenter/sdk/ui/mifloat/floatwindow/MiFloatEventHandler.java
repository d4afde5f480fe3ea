/*
 * Reacts to float-button events by reading and changing state held by MiFloatManager: the static
 * mFloatView reached through the class, the menu view, and a Handler whose messages 1001, 1002,
 * 1003 and 1011 are cancelled or queued here. Taps toggle the menu only in NORMAL or DISABLE
 * status and otherwise queue 1011. Edge taps bring a button in LEFT_HIDE or RIGHT_HIDE back out
 * from that side, and position changes are persisted. scheduleAutoHide queues 1003 after three
 * seconds, and restores and menu-toggling taps cancel it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPosition;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.MiFloatPreferences;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.PermissionUtils;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * 浮标事件监听器
 * 用于处理浮标相关的各种事件
 */
public class MiFloatEventHandler implements FloatEventListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;

    public MiFloatEventHandler(MiFloatManager manager) {
        this.floatManager = manager;
    }

    @Override
    public void onFloatRestore() {
        // As in every callback here, a supported patch-proxy result skips the body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1253, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 1. 如果浮窗窗口正在显示，则隐藏浮窗
        if (MiFloatManager.getMenuView(floatManager) != null && MiFloatManager.getMenuView(floatManager).isShown()) {
            floatManager.hideMenu(); // 隐藏浮窗
        }

        // 2. 恢复浮标
        MiFloatManager.restoreFloat(floatManager);
        MiFloatManager.refreshFloatState(floatManager);

        // 3. 显示浮标视图
        MiFloatManager.mFloatView.setVisibility(View.VISIBLE);

        // 4. 移除不必要的消息
        MiFloatManager.getHandler(floatManager).removeMessages(1003);
        // Clearing 1003 here cancels a delay queued by scheduleAutoHide, so that pending message
        // does not reach the restored button.
        MiFloatManager.getHandler(floatManager).removeMessages(1001);

        MiFloatManager.mFloatView.stopAnimation();
    }

    @Override
    public void onPositionChanged(int x, int y) {
        if (PatchProxy.proxy(new Object[]{x, y}, this, changeQuickRedirect, false, 1257, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The raw coordinates are logged and stored unchanged; for x = 0, y = 300 the saved
        // position holds exactly 0 and 300.
        Logger.d(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 151) + x
                + StringDecoder2.decode(new byte[]{}, 254) + y);
        MiFloatPosition position = new MiFloatPosition();
        position.setX(x);
        position.setY(y);
        // 修改浮标XY定位存储
        MiFloatPreferences.savePosition(MiFloatManager.getContext(floatManager), position);
    }

    @Override
    public void onHiddenEdgeTap() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1254, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 1001 is cleared on every tap, but only LEFT_HIDE and RIGHT_HIDE go on to slide the
        // button out; in any other status nothing else happens.
        MiFloatManager.getHandler(floatManager).removeMessages(1001);

        // 根据当前浮窗的隐藏状态调用相应的显示方法。当用户点击屏幕边缘隐藏的浮窗时，
        // 将浮窗显示出来
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.LEFT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showFromLeft();   // 左侧拉出浮标
        } else if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.RIGHT_HIDE) {
            MiFloatManager.mFloatView.stopAnimation();
            MiFloatManager.mFloatView.showFromRight();
        }

    }

    @Override
    public void onFloatClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1255, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MiFloatManager.resetState(floatManager);

        // 检查浮标是否处于正常状态
        if (MiFloatManager.mFloatView.status == MiFloatView.STATUS.NORMAL || MiFloatManager.mFloatView.status == MiFloatView.STATUS.DISABLE) {
            // In NORMAL or DISABLE status the tap toggles the menu: a shown menu is hidden, and a
            // missing or hidden one is shown.
            MiFloatManager.getHandler(floatManager).removeMessages(1003);
            MiFloatManager.getHandler(floatManager).removeMessages(1001);

            // 如果浮窗窗口正在显示，隐藏浮窗
            if (MiFloatManager.getMenuView(floatManager) != null && MiFloatManager.getMenuView(floatManager).isShown()) {
                floatManager.hideMenu(); // 隐藏浮窗
            } else {
                // 否则，显示浮窗窗口
                MiFloatManager.showMenu(floatManager);
            }
        } else {
            // 其他状态下发送1011消息
            MiFloatManager.getHandler(floatManager).removeMessages(1002);
            // Any other status, such as NOTHING_CAN_DO set by onPermissionCheck without
            // permission, lands here: the tap drops a pending 1002 and queues 1011 at once instead
            // of opening the menu.
            MiFloatManager.getHandler(floatManager).sendEmptyMessage(1011);
        }
    }

    @Override
    public void onPermissionCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1256, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 214));
        MiFloatManager.refreshFloatState(floatManager);
        MiFloatManager.resetState(floatManager);
        // When shouldShowFloat is false nothing is shown or requested, though refresh and reset
        // have already run.
        if (MiFloatManager.shouldShowFloat(floatManager)) {
            if (PermissionUtils.hasFloatPermission(MiFloatManager.getContext(floatManager))) {
                MiFloatManager.showFloatView(floatManager);
            } else {
                // Without permission the button is made unclickable and disabled and put in
                // NOTHING_CAN_DO before the request, so taps in the meantime take the non-menu
                // branch of onFloatClick.
                MiFloatManager.mFloatView.setClickable(false);
                MiFloatManager.mFloatView.setEnabled(false);
                MiFloatManager.mFloatView.status = MiFloatView.STATUS.NOTHING_CAN_DO;
                MiFloatManager.requestFloatPermission(floatManager);
            }
        }

    }

    @Override
    public void scheduleAutoHide() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1258, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The delay is queued only while no menu is showing; removing 1003 first leaves a single
        // pending copy, so each call restarts the 3000 ms count.
        if (MiFloatManager.getMenuView(floatManager) == null || !MiFloatManager.getMenuView(floatManager).isShown()) {
            MiFloatManager.getHandler(floatManager).removeMessages(1003);
            MiFloatManager.getHandler(floatManager).sendEmptyMessageDelayed(1003, 3000);
        }
    }


}
