/*
 * Gives shared access to cached page text. One instance, obtained through the base class's
 * per-class lookup, builds a NativePageStore from the SDK context and forwards each lookup to it.
 */
package app.cache.facade;

import app.stats.report.SdkBootstrap;
import app.ad.promo.util.net.NativePageStore;
import app.ad.promo.util.file.FileHelperBase;

/**
 * Singleton facade over NativePageStore; every lookup returns an empty
 * string when no store is available.
 */
public class PageCacheFacade extends FileHelperBase {

    public NativePageStore store = null;

    public PageCacheFacade() {
        store = NativePageStore.create(SdkBootstrap.get().getContext());
    }

    public static PageCacheFacade shared() {
        // The cast depends on the base lookup returning the object it holds for
        // PageCacheFacade.class.
        return (PageCacheFacade) FileHelperBase.getInstance(PageCacheFacade.class);
    }

    public String getPage(String url) {
        if (store == null) return "";
        return store.getPage(url);
    }

    public String getPageWithFlag(String url, boolean shrink) {
        if (store == null) return "";
        return store.getPageWithFlag(url, shrink);
    }

    public String getPageOrFallback(String url, String fallbackDomain) {
        if (store == null) return "";
        return store.getPageOrFallback(url, fallbackDomain);
    }
}
