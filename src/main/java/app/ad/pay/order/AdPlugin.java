package app.ad.pay.order;

import java.util.UUID;

/** A pay order of the game: its pay point and amount in fen, and its outcome (0 paid, 1 failed, 2 cancelled). */
public class AdPlugin {
    private final String orderId = UUID.randomUUID().toString();
    private final int id;
    private final int amount;
    private int status = -1;
    private String message = "";

    public AdPlugin(int id, int amount) {
        this.id = id;
        this.amount = amount;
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
