package ad.sdk.core.common.util;

/** The banner's width in dp: the screen's short side, and the width the banner is drawn for. */
public class AdSizeConfig {
    private final int screenWidth;

    AdSizeConfig(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public int getBannerWidth() {
        return screenWidth;
    }

    public int getMaxBannerWidth() {
        return 360;
    }
}
