package app.util.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;

import app.ad.promo.util.toast.DensityUtils;

/** A dialog of the given layout and style whose window is sized in dp; a negative size is wrap content. */
public class SizedDialog extends Dialog {
    private final float widthDp;
    private final float heightDp;

    public SizedDialog(Context context, float widthDp, float heightDp, int layoutRes, int styleRes) {
        super(context, styleRes);
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        setContentView(layoutRes);
    }

    @Override
    public void show() {
        super.show();
        Window window = getWindow();
        window.setLayout(size(widthDp), size(heightDp));
    }

    private int size(float dp) {
        return dp < 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : DensityUtils.dpToPx(getContext(), dp);
    }
}
