/*
 * A single shared menu configuration, reached through getInstance, that turns fixed dp sizes into
 * pixels and keeps the latest message until updateMessage replaces it or reset clears it.
 */
package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import android.content.res.Resources;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

/** The float ball menu's settings: its size and the last message it shows. */
public class FloatMenuConfig {
    private static final FloatMenuConfig INSTANCE = new FloatMenuConfig();
    private static final int MENU_WIDTH_DP = 240;
    private static final int MENU_HEIGHT_DP = 120;
    private MiMsgEntity message;

    public static FloatMenuConfig getInstance() {
        return INSTANCE;
    }

    public int getMenuWidth() {
        // Scales by the system display density and truncates toward zero: at density 2.75, 240 dp
        // gives 660 px and 120 dp gives 330 px.
        return (int) (MENU_WIDTH_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    public int getMenuHeight() {
        return (int) (MENU_HEIGHT_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    public void reset() {
        message = null;
    }

    public void updateMessage(MiMsgEntity message) {
        this.message = message;
    }
}
