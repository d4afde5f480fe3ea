package app.ad.promo.view.banner;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.device.identity.DeviceInfo;
import com.ex.ttccy.mi.R;

import app.net.signing.AgreementSettings;
import app.share.ShareLauncher;
import app.stats.report.SdkBootstrap;

/**
 * The app's screen settings, shipped in res/values/config.xml: orientation, the lines and age rating of the consent
 * screen, the ad close style and the minors' payment limit switch. The age rating's page comes from the settings store.
 */
public class AdBannerConfig {
    private static final AdBannerConfig INSTANCE = new AdBannerConfig();

    public static AdBannerConfig getInstance() {
        return INSTANCE;
    }

    public static AdBannerConfig getConfig() {
        return INSTANCE;
    }

    private static Resources resources() {
        return SdkBootstrap.getInstance().getContext().getResources();
    }

    public void init(Activity activity) {
        DeviceInfo.initialize(activity);
    }

    /** An ActivityInfo screen orientation: 0 landscape, 1 portrait. */
    public int getOrientation() {
        return resources().getInteger(R.integer.screen_orientation);
    }

    public String[] getTexts() {
        return resources().getStringArray(R.array.policy_texts);
    }

    /** The age rating, 1 to 3, that picks the consent screen's badge; 0 shows none. */
    public int getAgeType() {
        return resources().getInteger(R.integer.age_type);
    }

    public String getAgreementLink(Context context, int ageType) {
        return AgreementSettings.create().getPageUrl("age_tips_url", ageType);
    }

    public void openLink(Context context, String url) {
        ShareLauncher.getInstance().openWebView(context, url);
    }

    public String getChildPolicyText() {
        return resources().getString(R.string.child_policy);
    }

    /** The launch screen's view: the app's icon, filling the view or centred. */
    public View createView(Context context, boolean fill) {
        ImageView view = new ImageView(context);
        view.setImageResource(context.getApplicationInfo().icon);
        view.setScaleType(fill ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER);
        return view;
    }

    /** The close control of a feed ad: 0 a close button, else a close hint. */
    public int getStyle() {
        return resources().getInteger(R.integer.ad_close_style);
    }

    /** Whether minors' payments are limited. */
    public boolean isEnabled() {
        return resources().getBoolean(R.bool.pay_limit_enabled);
    }
}
