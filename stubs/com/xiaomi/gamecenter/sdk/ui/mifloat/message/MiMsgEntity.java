/* Stand-in for a game-center float-ball message: its marquee text and red point. */
package com.xiaomi.gamecenter.sdk.ui.mifloat.message;

public class MiMsgEntity {
    private String marqueeMsg;
    private boolean mifloatPoint;

    public String getMarqueeMsg() {
        return marqueeMsg;
    }

    public boolean isMifloatPoint() {
        return mifloatPoint;
    }
}
