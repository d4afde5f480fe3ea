package app.ad.render.widget.holder;

import android.widget.FrameLayout;

import app.ad.promo.view.binder.ViewBinder;

/** The view binder under the name the native view uses. */
public class Holder extends ViewBinder {
    public Holder(FrameLayout container) {
        super(container);
    }
}
