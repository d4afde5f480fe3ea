package app.core.stats.report.sdk;

import app.data.item.ActiveState;

/** The agreement pages under the name the real-name form uses; the script's hub opens them. */
public class AppContext {
    private static final AppContext INSTANCE = new AppContext();

    public static AppContext getInstance() {
        return INSTANCE;
    }

    public void openUserAgreement() {
        ActiveState.getInstance().openUserAgreement();
    }

    public void openPrivacyPolicy() {
        ActiveState.getInstance().openPrivacyPolicy();
    }
}
