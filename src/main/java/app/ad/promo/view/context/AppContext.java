package app.ad.promo.view.context;

/** The app's switch for reading its native settings store; it is on. */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }
}
