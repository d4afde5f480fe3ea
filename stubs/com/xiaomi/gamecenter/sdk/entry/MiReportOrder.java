/* Stand-in for the game-center SDK's order report: the order and its outcome. */
package com.xiaomi.gamecenter.sdk.entry;

public class MiReportOrder {
    public final String orderId;
    public final String message;
    public final boolean paid;

    public MiReportOrder(String orderId, String message, boolean paid) {
        this.orderId = orderId;
        this.message = message;
        this.paid = paid;
    }
}
