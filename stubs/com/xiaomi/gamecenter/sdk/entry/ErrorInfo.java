/* Stand-in for the game-center service's last connect error. */
package com.xiaomi.gamecenter.sdk.entry;

public class ErrorInfo {
}
