/* Stand-in for the game-center SDK's screen keys. */
package com.xiaomi.gamecenter.sdk.ui;

public class MiClassKey {
    public static final String LOGIN = "login";
}
