package com.xiaomi.gamecenter.sdk.ui.mifloat.menu;

import com.xiaomi.gamecenter.sdk.ui.mifloat.message.MiMsgEntity;

/** The float ball menu's settings: the last message it shows. */
public class FloatMenuConfig {
    private static final FloatMenuConfig INSTANCE = new FloatMenuConfig();
    private MiMsgEntity message;

    public static FloatMenuConfig getInstance() {
        return INSTANCE;
    }

    public void reset() {
        message = null;
    }

    public void updateMessage(MiMsgEntity message) {
        this.message = message;
    }
}
