/*
 * Shows the terms-of-use consent screen as a centered window and routes the user's answer back
 * through the AgreementManager singleton. onCreate reads display settings from AdBannerConfig,
 * builds the clickable agreement text with createSpannableString and sets tag numbers on the
 * buttons. onClick dispatches on those tags. The agreement mode from getAgreementFlag decides
 * whether declining asks again through a second dialog built by showCancelDialog and
 * createMyDialog. Every exit ends in finish(): agreeing records consent and calls
 * callback.onFinish(), while declining clears state and calls callback.stop().
 */
package com.lornevex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ex.ttccy.mi.R;

import app.ad.promo.util.net.AnalyticsManager;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.view.banner.AdBannerConfig;
import app.net.signing.AgreementSettings;
import app.stats.report.StatsReporter;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.util.AgreementManager;
import app.util.widget.SizedDialog;

/**
 * Implements View.OnClickListener itself so one onClick handles the close, negative, positive and
 * age-tips views.
 */
public class ProtocolDialogActivity extends FragmentActivity implements View.OnClickListener {
    private Button closeBtn;
    private Button nagativeBtn;
    private Button positiveBtn;
    /**
     * The age-tips image gets no tag, so onClick reaches it through the null-tag branch by its
     * view id.
     */
    private ImageView ageAppropriateTips;
    /**
     * Hidden while the confirmation dialog is up; each confirmation path that does not finish the
     * activity makes it visible again.
     */
    private View rootView = null;
    private Dialog cancelDialog;
    /**
     * Holds the age type from AdBannerConfig; case 1, 2 or 3 picks the tips image, and the same
     * value later chooses the link opened when that image is tapped.
     */
    public int flag = 0;
    /**
     * Read from the launch intent and passed to every agreement-opening call in the clickable
     * spans.
     */
    public int companyIndex = 0;
    private final String TAG = StringDecoder2.timer(new byte[]{}, 202);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The orientation request is skipped, and only a log line written, when the app targets P
        // or higher but the device runs API 26 or 27; every other case applies the configured
        // orientation.
        if (getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.P && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            Logger2.log(StringDecoder.packageTag(new byte[]{}, 81), StringDecoder2.timer(new byte[]{}, 249));
        }else {
            setRequestedOrientation(AdBannerConfig.getInstance().getOrientation());
        }
        // The config is initialized before any getter below reads texts, age type or policy text
        // from it.
        AdBannerConfig.getInstance().init(this);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wb_protocol_dialog);
        rootView = findViewById(R.id.nrk);
        // Stretches the window to full width and sizes its height to the content, centered, so the
        // activity looks like a dialog.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.CENTER);
        TextView tv_policy_info1 = findViewById(R.id.xmf);
        TextView tv_policy_info2 = findViewById(R.id.u86);
        TextView tv_policy_info3 = findViewById(R.id.rwa);
        // All three notice lines start hidden; only a matching marker in the configured texts
        // reveals one.
        tv_policy_info1.setVisibility(View.GONE);
        tv_policy_info2.setVisibility(View.GONE);
        tv_policy_info3.setVisibility(View.GONE);
        String[] texts = AdBannerConfig.getInstance().getTexts();
        // Every configured text is tested against three markers, and a text can match more than
        // one, so several lines may show. If texts exist but none match, all three stay hidden. A
        // null or empty array falls back to showing only the second line.
        if (null != texts && texts.length > 0) {
            for (int i = 0; i < AdBannerConfig.getInstance().getTexts().length; i++) {
                String text = AdBannerConfig.getInstance().getTexts()[i];
                if (text.contains(StringDecoder2.timer(new byte[]{}, 46))) {
                    tv_policy_info2.setVisibility(View.VISIBLE);
                    tv_policy_info2.setText(getResources().getString(R.string.f00) + getResources().getString(R.string.y0k));
                }
                if (text.contains(StringDecoder2.timer(new byte[]{}, 47))) {
                    tv_policy_info1.setVisibility(View.VISIBLE);
                    tv_policy_info1.setText(getResources().getString(R.string.ofb) + getResources().getString(R.string.m_b));
                }
                if (text.contains(StringDecoder2.timer(new byte[]{}, 233))) {
                    tv_policy_info3.setVisibility(View.VISIBLE);
                    tv_policy_info3.setText(getResources().getString(R.string.hh5) + getResources().getString(R.string.r72));
                }
            }
        } else {
            tv_policy_info2.setVisibility(View.VISIBLE);
            tv_policy_info2.setText(getResources().getString(R.string.f00) + getResources().getString(R.string.y0k));
        }
        Intent intent = getIntent();
        // Defaults to 0 when the launching intent has no such extra.
        companyIndex = intent.getIntExtra(StringDecoder2.timer(new byte[]{}, 87), 0);
        TextView tv_content = findViewById(R.id.o87);
        // LinkMovementMethod is needed so taps on the ClickableSpans in the text reach their
        // onClick methods.
        tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        tv_content.setText(createSpannableString(0), TextView.BufferType.SPANNABLE);
        closeBtn = findViewById(R.id.fm7);
        // These tag numbers are the keys onClick switches on: 1 is close, 2 is agree, 3 is the
        // negative button.
        closeBtn.setTag(1);
        nagativeBtn = findViewById(R.id.ito);
        nagativeBtn.setTag(3);
        positiveBtn = findViewById(R.id.m9r);
        positiveBtn.setTag(2);
        ageAppropriateTips = findViewById(R.id.tde);
        Logger2.log(StringDecoder.packageTag(new byte[]{}, 75), StringDecoder2.timer(new byte[]{}, 163) + AdBannerConfig.getInstance().getAgeType());
        flag = AdBannerConfig.getInstance().getAgeType();
        // Any age type other than 1, 2 or 3, including 0, hides the tips image.
        switch (flag) {
            case 1:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.v77));
                break;
            case 2:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.lfi));
                break;
            case 3:
                ageAppropriateTips.setVisibility(View.VISIBLE);
                ageAppropriateTips.setImageDrawable(getResources().getDrawable(R.drawable.k7b));
                break;
            default:
                ageAppropriateTips.setVisibility(View.GONE);
                break;
        }
        closeBtn.setOnClickListener(this);
        nagativeBtn.setOnClickListener(this);
        positiveBtn.setOnClickListener(this);
        ageAppropriateTips.setOnClickListener(this);
        int agreementFlag = getAgreementFlag();
        // The negative button shows only for agreement modes 4, 5 and 6. A mode of -1 also shows
        // it, because getAgreementFlag turns it into 6.
        if (agreementFlag == 4 || agreementFlag == 5 || agreementFlag == 6) {
            nagativeBtn.setVisibility(View.VISIBLE);
        } else {
            nagativeBtn.setVisibility(View.GONE);
        }
        //启动行为统计
        AnalyticsManager.start(this);
        StatsReporter.reportKey(StringDecoder2.timer(new byte[]{}, 182));
    }

    @Override
    public void onClick(View view) {
        if (view.getTag() != null) {
            // The tag is cast to Integer, so any view wired to this listener with a non-Integer
            // tag would throw a ClassCastException.
            switch ((Integer) view.getTag()) {
                case 1:
                    StatsReporter.reportKey(StringDecoder.packageTag(new byte[]{}, 171));
                    int agreementFlag1 = getAgreementFlag();
                    // In modes 2, 3, 5 and 6 the close button asks for confirmation; in every
                    // other mode it declines at once through closeDialog.
                    if (agreementFlag1 == 2
                            || agreementFlag1 == 3
                            || agreementFlag1 == 5
                            || agreementFlag1 == 6
                    ) {
                        showCancelDialog(agreementFlag1);
                    } else {
                        closeDialog();
                    }
                    break;
                case 2:
                    StatsReporter.reportKey(StringDecoder2.timer(new byte[]{}, 192));
                    // Agreeing records consent before notifying the callback and finishing; the
                    // same three steps run when the user agrees from the confirmation dialog.
                    AgreementManager.getInstance(ProtocolDialogActivity.this).recordAgreement();
                    if (AgreementManager.getInstance(ProtocolDialogActivity.this).callback != null) {
                        AgreementManager.getInstance(ProtocolDialogActivity.this).callback.onFinish();
                    }
                    finish();
                    break;
                case 3:
                    StatsReporter.reportKey(StringDecoder2.timer(new byte[]{}, 232));
                    int agreementFlag = getAgreementFlag();
                    // The negative button asks for confirmation only in modes 5 and 6; for mode 4,
                    // the other mode in which it is visible, it declines at once.
                    if (agreementFlag == 6 || agreementFlag == 5) {
                        showCancelDialog(agreementFlag);
                    } else {
                        closeDialog();
                    }
                    break;
            }
        } else {
            // Taps on the age-tips image arrive here, because it is the only listener target
            // without a tag. Nothing opens when the link for the current age type is empty.
            if (view.getId() == R.id.tde) {
                String text = AdBannerConfig.getInstance().getAgreementLink(this, flag);
                if (!TextUtils.isEmpty(text))
                    AdBannerConfig.getInstance().openLink(this, text);

            }
        }
    }

    /**
     * Maps the stored agreement mode to the flag used above, turning -1 into 6 and passing every
     * other value through. For example, a stored 3 returns 3, and a stored -1 returns 6.
     */
    private int getAgreementFlag() {
        int versionCode = AgreementSettings.create().getAgreementMode();
        if (versionCode == -1) {
            return 6;
        }
        return versionCode;
    }

    /**
     * The dialog is made non-cancelable, so back presses and outside touches cannot dismiss it;
     * only its three listeners close it. The cancelDialog field is assigned before show(), so it
     * is already set when any listener runs.
     */
    private void showCancelDialog(final int agreementFlag) {
        StatsReporter.reportKey(StringDecoder2.timer(new byte[]{}, 78));
        cancelDialog = createMyDialog(ProtocolDialogActivity.this, "", getString(R.string.npb),
                getString(R.string.dny), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatsReporter.reportKey(StringDecoder2.timer(new byte[]{}, 84));
                        cancelDialog.cancel();
                        AgreementManager.getInstance(ProtocolDialogActivity.this).recordAgreement();
                        if (AgreementManager.getInstance(ProtocolDialogActivity.this).callback != null) {
                            AgreementManager.getInstance(ProtocolDialogActivity.this).callback.onFinish();
                        }
                        ProtocolDialogActivity.this.finish();
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatsReporter.reportKey(StringDecoder.packageTag(new byte[]{}, 59));
                        // A second decline closes the screen only when the mode is 3 or 6. In
                        // modes 2 and 5 it just goes back to the main consent view.
                        if (agreementFlag == 3 || agreementFlag == 6) {
                            cancelDialog.cancel();
                            closeDialog();
                        } else {
                            cancelDialog.cancel();
                            rootView.setVisibility(View.VISIBLE);
                        }
                    }
                }, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatsReporter.reportKey(StringDecoder2.timer(new byte[]{}, 176));
                        cancelDialog.cancel();
                        rootView.setVisibility(View.VISIBLE);
                    }
                });
        cancelDialog.setCancelable(false);
        cancelDialog.setCanceledOnTouchOutside(false);
        cancelDialog.show();

        // The main view is hidden after the confirmation dialog shows, so only one prompt is
        // visible at a time.
        rootView.setVisibility(View.INVISIBLE);
    }

    /**
     * Declining clears the manager's state and calls stop() instead of onFinish(), so the callback
     * can tell a refusal from consent.
     */
    private void closeDialog() {
        AgreementManager.getInstance(ProtocolDialogActivity.this).clear();
        if (AgreementManager.getInstance(ProtocolDialogActivity.this).callback != null) {
            AgreementManager.getInstance(ProtocolDialogActivity.this).callback.stop();
        }
        finish();
    }

    /**
     * Style 0 builds the text for the main screen and style 1 the shorter text for the
     * confirmation dialog. Each uses a different string resource depending on whether a child
     * policy text is configured. The offsets are hard-coded to those strings: each span runs from
     * its start to start plus the matching end value, so the end values act as lengths. Style 0
     * spans chars 7–13, 14–20 and 21–29; style 1 spans 2–6, 7–11 and 12–18. setSpan throws if a
     * resource string is shorter than an end offset.
     */
    private SpannableStringBuilder createSpannableString(int style) {
        String childPolicy = AdBannerConfig.getInstance().getChildPolicyText();
        String content;
        final int userStart;
        final int userEnd;
        final int privateStart;
        final int privateEnd;
        final int translateStart;
        final int translateEnd;
        if (TextUtils.isEmpty(childPolicy)) {
            content = getResources().getString(R.string.b5w);
        } else {
            content = getResources().getString(R.string.u9e);
        }
        if (style == 1) {
            privateStart = 7;
            translateStart = 12;
            userStart = 2;
            userEnd = 4;
            privateEnd = 4;
            translateEnd = 6;
            if (TextUtils.isEmpty(childPolicy)) {
                content = getResources().getString(R.string.mah);
            } else {
                content = getResources().getString(R.string.x93);
            }
        } else {
            privateStart = 14;
            translateStart = 21;
            userStart = 7;
            userEnd = 6;
            privateEnd = 6;
            translateEnd = 8;
        }
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(content);
        // Without a child policy only the user and privacy ranges are colored; with one, the third
        // range is colored as well.
        if (TextUtils.isEmpty(childPolicy)) {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.timer(new byte[]{}, 176))), userStart, userStart + userEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.timer(new byte[]{}, 23))), privateStart, privateStart + privateEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.timer(new byte[]{}, 57))), userStart, userStart + userEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder.packageTag(new byte[]{}, 3))), privateStart, privateStart + privateEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            builder.setSpan(new ForegroundColorSpan(Color.parseColor(StringDecoder2.timer(new byte[]{}, 11))), translateStart, translateStart + translateEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        // Flag 0 is passed to the clickable spans, while the color spans use
        // SPAN_EXCLUSIVE_INCLUSIVE. The overridden updateDrawState sets the link color and removes
        // the default underline.
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                StatsReporter.reportKey(StringDecoder.packageTag(new byte[]{}, 42));
                AgreementSettings.create().openUserAgreement(ProtocolDialogActivity.this, companyIndex);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder.packageTag(new byte[]{}, 13)));
                ds.setUnderlineText(false);
            }
        }, userStart, userStart + userEnd, 0);
        builder.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AgreementSettings.create().openPrivacyPolicy(ProtocolDialogActivity.this, companyIndex);
                StatsReporter.reportKey(StringDecoder2.timer(new byte[]{}, 3));
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(Color.parseColor(StringDecoder.packageTag(new byte[]{}, 57)));
                ds.setUnderlineText(false);
            }
        }, privateStart, privateStart + privateEnd, 0);
        // The third clickable link exists only when a child policy text is configured, matching
        // the string resource chosen above.
        if (!TextUtils.isEmpty(childPolicy)) {
            builder.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    AgreementSettings.create().openChildPolicy(ProtocolDialogActivity.this, companyIndex);
                    StatsReporter.reportKey(StringDecoder2.timer(new byte[]{}, 197));
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(Color.parseColor(StringDecoder2.timer(new byte[]{}, 164)));
                    ds.setUnderlineText(false);
                }
            }, translateStart, translateStart + translateEnd, 0);
        }
        return builder;
    }

    /**
     * Builds a SizedDialog around the flv layout and fills it with the style-1 agreement text. A
     * null listener leaves that view without a click handler. The title argument is not used.
     */
    private Dialog createMyDialog(Context context, String title,
                                  String positiveText, String negativeText,
                                  View.OnClickListener positiveClick,
                                  View.OnClickListener negativeClick, View.OnClickListener onClickImage) {
        Dialog dialog = new SizedDialog(context, 330f, -2f, R.layout.flv, R.style.tq8);
        dialog.setContentView(R.layout.flv);
        TextView tv_context = dialog.findViewById(R.id.i5c);
        Button btn_positive = dialog.findViewById(R.id.btn_positive);
        Button btn_negative = dialog.findViewById(R.id.btn_negative);

        ImageView imgAgeTips = dialog.findViewById(R.id.ioo);
        tv_context.setMovementMethod(LinkMovementMethod.getInstance());
        tv_context.setText(createSpannableString(1), TextView.BufferType.SPANNABLE);
        btn_positive.setText(positiveText);
        btn_negative.setText(negativeText);
        if (positiveClick != null) {
            btn_positive.setOnClickListener(positiveClick);
        }
        if (negativeClick != null) {
            btn_negative.setOnClickListener(negativeClick);
        }
        if (onClickImage != null) {
            imgAgeTips.setOnClickListener(onClickImage);
        }

        return dialog;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses are consumed, so the screen can only be left through its buttons.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false means the activity itself handles no touch events that its views do not
        // use.
        return false;
    }
}
