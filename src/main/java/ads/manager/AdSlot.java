package ads.manager;

/** An ad position of the game and its state. */
public class AdSlot {
    public static final int MODE_DEFAULT = 0;
}
