package app.ad.slot.wrapper;

import android.view.ViewGroup;

import app.ad.promo.view.binder.ViewBinder;

/** The view binder under the name the template ad uses. */
public class AdViewHolder extends ViewBinder {
    public AdViewHolder(ViewGroup container) {
        super(container);
    }
}
