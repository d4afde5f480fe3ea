package app.sdk.core.util.stats;

/** Holds the spending counter that the minors' pay limit reads and records to, when the app sets one. */
public class StatsHolder {
    public static Counter counter;

    /** The amount spent this month, in fen. */
    public interface Counter {
        int getCount();

        void record(int amount);
    }
}
