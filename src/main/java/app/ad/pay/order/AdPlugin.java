package app.ad.pay.order;

import java.util.UUID;

/** A pay order of the game: its pay point, amount in fen and text, and its outcome (0 paid, 1 failed, 2 cancelled). */
public class AdPlugin {
    private final String orderId = UUID.randomUUID().toString();
    private final int id;
    private final int amount;
    private final String userData;
    private int status = -1;
    private String message = "";

    public AdPlugin(int id, int amount, String userData) {
        this.id = id;
        this.amount = amount;
        this.userData = userData;
    }

    public String getOrderId() {
        return orderId;
    }

    public int getId() {
        return id;
    }

    public int getAmount() {
        return amount;
    }

    public String getUserData() {
        return userData;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
