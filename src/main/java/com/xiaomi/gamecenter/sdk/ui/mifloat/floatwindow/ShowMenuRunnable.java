/*
 * Opens the float menu beside the ball on the main thread. It resets pending handler messages and
 * marks the ball as open. It then works out where the menu fits on the usable screen, and adds the
 * dim overlay and then the menu to the container. MiFloatManager.showMenu posts it with the
 * current ball and menu view, and any exception is printed with the remaining steps skipped.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.floatwindow;

import android.view.View;
import android.widget.FrameLayout;

import com.xiaomi.gamecenter.sdk.log.Logger;
import com.xiaomi.gamecenter.sdk.robust.ChangeQuickRedirect;
import com.xiaomi.gamecenter.sdk.robust.PatchProxy;
import com.xiaomi.gamecenter.sdk.ui.mifloat.menu.FloatMenuConfig;
import com.xiaomi.gamecenter.sdk.ui.mifloat.report.MiFloatDataReport;
import com.xiaomi.gamecenter.sdk.ui.mifloat.utils.ViewUtils;

import app.internal.util.asset.StringDecoder2;

/**
 * 显示浮标菜单
 */
public class ShowMenuRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final MiFloatManager floatManager;
    public final View menuView;
    public final MiFloatView floatView;

    public ShowMenuRunnable(MiFloatManager manager, MiFloatView miFloatView, View menuView) {
        this.floatManager = manager;
        this.floatView = miFloatView;
        this.menuView = menuView;
    }

    @Override
    public void run() {

        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Removing first keeps older 1000 messages from piling up with the new one. A pending
            // 1003 auto-hide is kept, but menuOpen, set just below, makes hideToEdge return
            // without moving the ball.
            MiFloatManager.getHandler(floatManager).removeMessages(1000);
            MiFloatManager.getHandler(floatManager).removeMessages(1012);
            MiFloatManager.getHandler(floatManager).removeMessages(1001);
            MiFloatManager.getHandler(floatManager).sendEmptyMessage(1000);

            int menuWidth = FloatMenuConfig.getInstance().getMenuWidth();
            int menuHeight = FloatMenuConfig.getInstance().getMenuHeight();

            floatView.onMenuOpen();
            // This also clears the scale toggle that onMenuOpen just started, as well as any edge
            // slide still running.
            floatView.stopAnimation();

            int floatX = floatView.getFloatX();
            int floatY = floatView.getFloatY();
            // 获取浮窗宽
            int floatWindowWidth = floatView.getFloatWidth();

            MarginRect screen = floatManager.marginRect;   //获取屏幕边界

            int menuLeft;
            int menuTop;

            // screen.left holds the width. With width 1080 and a 132 px ball at x 0, the centre 66
            // is in the left half, so the menu starts at 132, just right of a ball flush at the
            // left edge. A ball at x 948 puts a 600 px menu at 1080 - 132 - 600 = 348.
            if (floatX + floatWindowWidth / 2 < screen.left / 2 && !floatView.isRightSide()) {
                // 浮标在左半边
                menuLeft = floatWindowWidth;
            } else {
                // 浮标在右半边
                menuLeft = screen.left - floatWindowWidth - menuWidth;
            }

            // screen.top holds the height. With height 1920 and a 400 px menu, a ball at y 1600
            // would push the menu to 2000, so its top becomes 1520 and it ends at the screen
            // bottom; otherwise it lines up with the ball's top.
            if (screen.top > floatY + menuHeight) {
                menuTop = floatY;
            } else {
                menuTop = screen.top - menuHeight;
            }

            // 自定义View 移除操作
            ViewUtils.removeFromParent(menuView);

            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(menuWidth, menuHeight);

            layoutParams.leftMargin = menuLeft;
            layoutParams.topMargin = menuTop;

            Logger.d(MiFloatManager.getLogTag(), StringDecoder2.decode(new byte[]{}, 34) + menuLeft
                    + StringDecoder2.decode(new byte[]{}, 196) + menuTop);
            // The overlay is added first so the menu sits above it, and a tap outside the menu
            // lands on the overlay, which hides the menu.
            MiFloatManager.getContainer(floatManager).addView(MiFloatManager.getOverlayView(floatManager));

            // 添加浮窗
            MiFloatManager.getContainer(floatManager).addView(menuView, layoutParams);
            MiFloatManager.setMenuShowing(floatManager, true);

            // When mFloatView is the same view as floatView, menuOpen is already set, so this call
            // plays no second toggle.
            MiFloatManager.mFloatView.onMenuOpen();
            MiFloatDataReport.reportMenuShow();
        } catch (Exception e) {
            // The exception is printed and run returns normally.
            e.printStackTrace();
        }
    }
}
