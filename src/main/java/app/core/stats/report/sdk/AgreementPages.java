package app.core.stats.report.sdk;

import app.data.item.ActiveState;

/** The agreement pages under the name the real-name form uses; the script's hub opens them. */
public class AgreementPages {
    private static final AgreementPages INSTANCE = new AgreementPages();

    public static AgreementPages getInstance() {
        return INSTANCE;
    }

    public void openUserAgreement() {
        ActiveState.getInstance().openUserAgreement();
    }

    public void openPrivacyPolicy() {
        ActiveState.getInstance().openPrivacyPolicy();
    }
}
