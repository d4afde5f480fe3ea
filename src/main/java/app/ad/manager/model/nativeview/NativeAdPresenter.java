package app.ad.manager.model.nativeview;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ad.manager.core.AdViewListener;
import app.ad.manager.model.AdWrapper;
import app.ad.promo.util.view.ViewUtils;

/**
 * Draws a native ad in a screen: its media (the ad's media view, else its image) and a bar with its text and
 * button below; a tap on the media or the button is the ad's click.
 */
public class NativeAdPresenter {
    private final Activity activity;
    private final AdWrapper wrapper;
    private View mediaView;
    private LinearLayout bottomView;

    public NativeAdPresenter(Activity activity, AdWrapper wrapper) {
        this.activity = activity;
        this.wrapper = wrapper;
    }

    public void setListener(AdViewListener listener) {
        mediaView = wrapper.mediaView();
        if (mediaView == null) {
            ImageView image = new ImageView(activity);
            image.setImageBitmap(wrapper.bigBitmap() != null ? wrapper.bigBitmap() : wrapper.logo);
            mediaView = image;
        }
        TextView text = new TextView(activity);
        text.setText(wrapper.desc());
        TextView button = new TextView(activity);
        button.setText(wrapper.buttonText());
        button.setTextColor(Color.WHITE);
        button.setBackgroundColor(0xFF2E7D32);
        bottomView = new LinearLayout(listener.getActivity());
        bottomView.addView(text);
        bottomView.addView(button);
        View.OnClickListener click = v -> wrapper.slot.onClicked();
        mediaView.setOnClickListener(click);
        button.setOnClickListener(click);
        listener.attachView(mediaView, wrapper.desc());
    }

    public View getBottomView() {
        return bottomView;
    }

    public void dismiss() {
        ViewUtils.removeFromParent(mediaView);
        ViewUtils.removeFromParent(bottomView);
    }
}
