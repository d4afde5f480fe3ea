package app.core.net.config;

import android.view.View;
import android.view.ViewGroup;

/** Keeps a view as wide as its parent: after each layout, a view narrower than its parent is widened to it. */
public final class ViewWidthHelper {
    private ViewWidthHelper() {
    }

    public static void attach(View view) {
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                       int oldLeft, int oldTop, int oldRight, int oldBottom) {
                View parent = (View) v.getParent();
                ViewGroup.LayoutParams params = v.getLayoutParams();
                if (parent != null && params != null && v.getWidth() < parent.getWidth()) {
                    params.width = parent.getWidth();
                    v.setLayoutParams(params);
                }
            }
        });
    }
}
