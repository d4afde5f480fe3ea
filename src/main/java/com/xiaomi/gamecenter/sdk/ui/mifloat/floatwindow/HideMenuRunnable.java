/*
 * Closes the float menu: it detaches the dimming overlay and the menu view, forgets the menu and
 * marks it as hidden. MiFloatManager.hideMenu posts it on the main handler with refreshState true,
 * while detach runs it at once with false. Finally the ball is told the menu closed while the ball
 * is enabled.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import app.internal.util.asset.StringDecoder;

/**
 * 隐藏floatMenu
 * 用于隐藏悬浮菜单的Runnable类，主要负责移除界面视图
 */
public class HideMenuRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;
    public final boolean refreshState;

    public HideMenuRunnable(MiFloatManager manager, boolean refreshState) {
        this.floatManager = manager;
        this.refreshState = refreshState;
    }

    @Override
    public void run() {
        // When PatchProxy reports the call as supported, none of the work below runs.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1248,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }

        try {
            // 1. 移除前景视图
            ViewUtils.removeFromParent(MiFloatManager.getOverlayView(floatManager));
            ViewUtils.removeFromParent(MiFloatManager.getMenuView(floatManager));
            // With the field cleared, the next MiFloatManager.showMenu builds a new menu through
            // createMenu.
            MiFloatManager.setMenuView(floatManager, null);  // 清空浮窗布局
            MiFloatManager.setMenuShowing(floatManager, false); // 设置浮窗未显示

            // 2. 根据标志决定是否刷新浮窗状态
            if (refreshState) {
                // refreshFloatState only sets the red point's visibility from pointShown.
                MiFloatManager.refreshFloatState(floatManager);
            }

            // 3. 需要时恢复浮标
            if (MiFloatManager.isFloatEnabled(floatManager)) {
                // onMenuClose toggles only when the ball had its menu open, so a repeated close
                // plays no animation.
                MiFloatManager.mFloatView.onMenuClose();
            }
        } catch (Exception e) {
            // Any failure is logged with its stack trace, and the steps after it are skipped.
            Logger.e(MiFloatManager.getLogTag(), StringDecoder.decode(new byte[]{}, 36) + Logger.getStackTraceString(e));
        }
    }
}
