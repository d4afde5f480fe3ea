package app.ad.promo.view.context;

/** The app's switch for reading its native settings store; it is on. */
public class NativeSettingsSwitch {
    private static final NativeSettingsSwitch INSTANCE = new NativeSettingsSwitch();

    public static NativeSettingsSwitch getInstance() {
        return INSTANCE;
    }

    public boolean isEnabled() {
        return true;
    }
}
