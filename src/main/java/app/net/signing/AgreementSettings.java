package app.net.signing;

import android.app.Activity;
import android.text.TextUtils;

import com.velverex.SettingsStore;

import org.json.JSONArray;
import org.json.JSONException;

import app.share.ShareLauncher;

/**
 * The agreement settings of the app's settings store: the consent mode, and the pages of the user agreement,
 * privacy policy and child policy, each a list of addresses, one for each company index.
 */
public class AgreementSettings {
    public static final String USER_AGREEMENT = "user_agreement_url";
    public static final String PRIVACY_POLICY = "privacy_policy_url";
    public static final String CHILD_POLICY = "child_policy_url";

    public static AgreementSettings create() {
        return new AgreementSettings();
    }

    /** The consent mode, 1 to 6 (which buttons show and which ask again); -1 when the settings give none. */
    public int getAgreementMode() {
        try {
            return Integer.parseInt(SettingsStore.getConfigValue("agreement_mode"));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    public String getPageUrl(String page, int companyIndex) {
        try {
            return new JSONArray(SettingsStore.getConfigValue(page)).optString(companyIndex);
        } catch (JSONException e) {
            return "";
        }
    }

    public void openUserAgreement(Activity activity, int companyIndex) {
        open(activity, getPageUrl(USER_AGREEMENT, companyIndex));
    }

    public void openPrivacyPolicy(Activity activity, int companyIndex) {
        open(activity, getPageUrl(PRIVACY_POLICY, companyIndex));
    }

    public void openChildPolicy(Activity activity, int companyIndex) {
        open(activity, getPageUrl(CHILD_POLICY, companyIndex));
    }

    private void open(Activity activity, String url) {
        if (!TextUtils.isEmpty(url)) {
            ShareLauncher.getInstance().openWebView(activity, url);
        }
    }
}
