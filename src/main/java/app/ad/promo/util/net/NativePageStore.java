package app.ad.promo.util.net;

import android.content.Context;
import android.text.TextUtils;

/**
 * Gives the local page (a path of the app's config payloads) for a key. The keys reach it already in their
 * plain form, and each names its page itself.
 */
public class NativePageStore {
    public static NativePageStore create(Context context) {
        return context == null ? null : new NativePageStore();
    }

    public String getPage(String url) {
        return url == null ? "" : url;
    }

    public String getPageWithFlag(String url, boolean shrink) {
        return getPage(url);
    }

    public String getPageOrFallback(String url, String fallbackDomain) {
        return TextUtils.isEmpty(url) ? getPage(fallbackDomain) : url;
    }
}
