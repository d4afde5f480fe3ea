/* Stand-in for the game-center SDK's user level and VIP info. */
package com.xiaomi.gamecenter.sdk.entry;

public class UserLevelAndVipInfo {
}
