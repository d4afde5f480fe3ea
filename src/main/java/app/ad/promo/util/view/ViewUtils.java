/*
 * Detaches a view from its parent ViewGroup; a null view or a non-ViewGroup parent is left alone.
 */
package app.ad.promo.util.view;

import android.view.View;
import android.view.ViewGroup;

/** View helpers. */
public class ViewUtils {
    public static void removeFromParent(View view) {
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
