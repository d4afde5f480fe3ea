/* Stand-in for the game-center SDK's sign-in kinds. */
package com.xiaomi.gamecenter.sdk.entry;

public enum LoginType {
    SERVICE
}
