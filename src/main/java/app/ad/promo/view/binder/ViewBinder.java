/*
 * Holds an ad layout's container, returned both by getContainer and as the ViewFactory view, plus
 * plain int ids for its media, text and logo children that stay 0 until set.
 */
package app.ad.promo.view.binder;

import android.view.View;
import android.view.ViewGroup;

import app.core.ads.app.ViewFactory;

/** An ad view's container, and the ids of its media, text and logo children. */
public class ViewBinder implements ViewFactory {
    private final ViewGroup container;
    public int mediaContainerId;
    public int textViewId;
    public int logoLayoutId;

    public ViewBinder(ViewGroup container) {
        this.container = container;
    }

    public ViewGroup getContainer() {
        return container;
    }

    @Override
    public View view() {
        return container;
    }

    public void setMediaContainerId(int id) {
        mediaContainerId = id;
    }

    public void setTextViewId(int id) {
        textViewId = id;
    }

    public void setLogoLayoutId(int id) {
        logoLayoutId = id;
    }
}
