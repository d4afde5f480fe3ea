/*
 * Shows a full-screen native ad chosen by an index passed in the launching intent. The index is
 * looked up in NativeAdStore, and the presenter's listener places the ad's media view and its
 * extra view into the two containers. A 15-second countdown runs first, and only then does the
 * close button appear. Tapping it dismisses the presenter, closes the ad registered under the same
 * index in AdManagerHolder, and finishes. Back presses are ignored.
 */
package com.velnelin;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.countdown.CountdownView;
import com.ex.ttccy.mi.R;

import app.ad.manager.core.NativeAdStore;
import app.ad.manager.core.AdManagerHolder;
import app.ad.manager.core.AdViewListener;
import app.ad.manager.model.AdWrapper;
import app.ad.manager.model.nativeview.NativeAdPresenter;
import app.ad.promo.util.net.BackgroundRunner;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class RewardActivity extends Activity {

    public static final String TAG = RewardActivity.class.getSimpleName();
    /**
     * Index from the intent, with -1 as the missing-extra sentinel. The same value keys both the
     * NativeAdStore lookup and the AdManagerHolder close.
     */
    public int position;

    public LinearLayout mainContainer;
    public LinearLayout topContainer;
    public CountdownView countdownView;
    public AdWrapper adInfo;
    public ImageView closeButton;
    public NativeAdPresenter presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.packageTag(TAG, StringDecoder.packageTag(new byte[]{},230));
        setContentView(R.layout.activity_reward);
        position = getIntent().getIntExtra(StringDecoder2.timer(new byte[]{},105),-1);
        if (position==-1) {
            Logger2.packageTag(TAG,StringDecoder.packageTag(new byte[]{},236));
            // Returning here skips all view wiring and startCountdown, so nothing below runs for a
            // missing index.
            this.finish();
            return;
        }
        // The cast throws ClassCastException if the stored entry is not an AdWrapper.
        adInfo = (AdWrapper) NativeAdStore.getInstance().getNativeDataById(position);
        presenter = new NativeAdPresenter(this,adInfo);
        mainContainer = findViewById(R.id.main_container);
        topContainer = findViewById(R.id.top_container);
        countdownView = findViewById(R.id.countdown_view);
        closeButton = findViewById(R.id.close_button);
        // The listener is set after the container fields are assigned because attachView writes
        // into them.
        presenter.setListener(new AdViewListener() {
            @Override
            public Activity getActivity() {
                return RewardActivity.this;
            }

            @Override
            public void attachView(View mediaView, String desc) {
                ViewGroup.LayoutParams params = mediaView.getLayoutParams();
                // A media view that has no layout params yet is given params that fill its parent
                // in both directions.
                if (params==null) {
                    params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
                }
                mediaView.setLayoutParams(params);
                // Both containers are cleared first, so a repeated attachView replaces the earlier
                // views rather than stacking them.
                mainContainer.removeAllViews();
                mainContainer.addView(mediaView);
                topContainer.removeAllViews();
                topContainer.addView(presenter.getBottomView());
            }
        });
        startCountdown();
    }

    /**
     * 15000 ms, which drives both the delayed close button and the countdown display.
     */
    private static final long COUNTDOWN = 1000 * 15;
    public final void startCountdown() {
        // The close button only appears once the countdown has run out
        BackgroundRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        }, COUNTDOWN);
        countdownView.setVisibility(View.VISIBLE);
        // The view is set up through its own message queue, so the countdown starts after the
        // current pass. start receives seconds: 15000 / 1000 = 15.
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.setTimeLength(COUNTDOWN);
                countdownView.start(COUNTDOWN/1000);
            }
        });
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                try {
                    // Clearing presenter after the first successful close makes further taps do
                    // nothing.
                    if (null != presenter) {
                        presenter.dismiss();
                        AdManagerHolder.getDefault().getAdByKey(position).close();
                        presenter = null;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Back navigation is disabled; the ad is closed through the close button
    }

}
