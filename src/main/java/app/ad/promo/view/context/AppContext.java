package app.ad.promo.view.context;

/** The app's switch for its native settings store: on unless turned off. */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }
}
