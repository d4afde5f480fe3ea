/* Stand-in for the game-center SDK's order report. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiReportOrder {
}
