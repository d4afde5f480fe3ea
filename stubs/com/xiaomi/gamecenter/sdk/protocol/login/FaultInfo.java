/* Stand-in for the game-center server's fault notice. */
package com.xiaomi.gamecenter.sdk.protocol.login;

import java.io.Serializable;

public class FaultInfo implements Serializable {
    private int code = -1;

    public int getCode() {
        return code;
    }
}
