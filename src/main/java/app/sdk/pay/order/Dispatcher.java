/*
 * Keeps a monthly running payment amount in SharedPreferences and, before a payment, uses a
 * numeric tier to decide whether to block it with a tip dialog. init must run first: it opens the
 * preferences file named by the key, loads the stored amount into total, then applies the month
 * reset. onRecord repeats that reset and, on status zero, adds the plugin's amount to memory and
 * preferences and stamps the time. checkAndRecord loads the tier once, compares amount and total
 * against tier-dependent caps, and has showDialog post a dialog to the main thread when a cap is
 * hit.
 */
package app.sdk.pay.order;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velverex.SettingsStore;
import com.ex.ttccy.mi.R;

import java.text.DecimalFormat;
import java.util.Calendar;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.ad.promo.view.banner.AdBannerConfig;
import app.stats.report.SdkBootstrap;
import app.ad.promo.util.net.Logger;
import app.ad.promo.util.net.MainThreadHandler;
import app.ad.promo.util.net.PrefsStore;
import app.ad.base.util.common.AdConfig;
import app.ad.pay.order.AdPlugin;
import app.sdk.core.util.stats.StatsHolder;

public class Dispatcher {

    /**
     * Null until init runs; every other method that reads or writes it assumes init was called
     * first.
     */
    public SharedPreferences info = null;

    /**
     * -1 means not loaded yet; checkAndRecord fills it on its first call and then keeps it for
     * this object's lifetime.
     */
    public int tier = -1;

    /**
     * Held in hundredths: checkAndRecord divides by 100 for display, so 20000 shows as 200.
     */
    public int total = 0;

    /**
     * 每月重置(新月份重置)
     */
    public void resetIfNewMonth() {
        Calendar c = Calendar.getInstance();
        long now = System.currentTimeMillis();

        c.setTimeInMillis(now);

        int monthNow = c.get(Calendar.MONTH);

        // The current time is the default, so with nothing stored the months match and no reset
        // happens.
        long old = info.getLong(StringDecoder.decode(new byte[]{}, 192), now);

        c.setTimeInMillis(old);

        int monthOld = c.get(Calendar.MONTH);

        // Only the month field is compared; the year is not read.
        if (monthNow != monthOld) {
            // 是新月，重置
            info.edit().putInt(StringDecoder.decode(new byte[]{}, 26), 0).apply();

            // Clears the in-memory figure as well, so later checks in this process start from
            // zero.
            total = 0;
        }
    }

    /**
     * 获取已经存储的总金额
     */
    public int getSavedTotal() {
        int amount = info.getInt(StringDecoder2.decode(new byte[]{}, 75), 0);
        return amount;
    }

    /**
     * 增加金额
     */
    public void addAmount(int amount) {

        total += amount;

        info.edit().putInt(StringDecoder2.decode(new byte[]{}, 17), getTotal()).apply();
        info.edit().putInt(StringDecoder.decode(new byte[]{}, 113), getSavedTotal() + amount).apply();
    }

    /**
     * 检测是否触发限额，触发则弹窗提示
     *
     * @return 是否触发了限额
     */
    public boolean checkAndRecord(int amount) {

        // 1. 是否开启
        String cfgR = SettingsStore.getSetting(StringDecoder.decode(new byte[]{}, 37));
        // Checks are skipped only when the setting is absent or equals the decoded value and the
        // banner config is also disabled; otherwise checking continues.
        if ((cfgR == null || cfgR.equalsIgnoreCase(StringDecoder.decode(new byte[]{}, 130))) && !AdBannerConfig.getInstance().isEnabled()) {
            // 1. 不控制， 直接不触发
            return false;
        }
        // 2. tier等级初始化
        boolean monthFirst = false;
        try {
            // When a counter exists, its count replaces total, so limits use that figure; any
            // failure is swallowed and total keeps its previous value.
            if (StatsHolder.counter != null) {
                total = StatsHolder.counter.getCount();
            }
        } catch (Throwable e) {
        }

        // Both the key and the default used depend on whether the first stored string is empty;
        // parseInt throws if the stored value is not numeric.
        if (tier == -1) {
            monthFirst = TextUtils.isEmpty(PrefsStore.getString(StringDecoder.decode(new byte[]{}, 241), ""));
            tier = Integer.parseInt(PrefsStore.getString(monthFirst ? StringDecoder2.decode(new byte[]{}, 244) : StringDecoder.decode(new byte[]{}, 133),
                    monthFirst ? StringDecoder2.decode(new byte[]{}, 124) : StringDecoder.decode(new byte[]{}, 161)));
        }

        String ts = StringDecoder.decode(new byte[]{}, 169) + total + StringDecoder2.decode(new byte[]{}, 65) + tier;
        Logger.log(StringDecoder2.decode(new byte[]{}, 150), ts);

        // 3. 按 tier 等级决定是否提示及提示内容
        String msg = null;
        // Tiers below 8 always produce a message, so every payment at those tiers is blocked; tier
        // 18 and above never is.
        if (tier < 0) {
            msg = StringDecoder2.decode(new byte[]{}, 30);
        } else if (tier < 8) {
            msg = StringDecoder2.decode(new byte[]{}, 169);
        } else if (tier < 16) {
            // 单次超过 5000 或累计超过 20000 时触发
            if (amount > 5000 || total + amount > 20000) {
                int remained = 20000 - total;
                // Clamped so a total already past the cap never shows a negative remainder.
                remained = remained < 0 ? 0 : remained;
                DecimalFormat f = new DecimalFormat(StringDecoder2.decode(new byte[]{}, 231));
                String remainStr = f.format(remained / 100f);
                msg = StringDecoder.decode(new byte[]{}, 120) + remainStr + StringDecoder.decode(new byte[]{}, 220);
            } else {
                return false;
            }

        } else if (tier < 18) {
            // 单次超过 10000 或累计超过 40000 时触发
            if (amount > 10000 || total + amount > 40000) {
                int remained = 40000 - total;
                remained = remained < 0 ? 0 : remained;
                DecimalFormat f = new DecimalFormat(StringDecoder.decode(new byte[]{}, 167));
                String remainStr = f.format(remained / 100f);
                msg = StringDecoder2.decode(new byte[]{}, 47) + remainStr + StringDecoder.decode(new byte[]{}, 164);
            } else {
                return false;
            }
        } else {
            return false;
        }

        // The dialog is posted, so this returns true before it appears.
        showDialog(msg);

        return true;
    }

    public final void showDialog(final String msg) {

        // Dialog and view work is posted to the main thread, as Android requires.
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                // Built on the current activity, since a Dialog needs an activity window rather
                // than the application context.
                final Dialog dialog = new Dialog(SdkBootstrap.getInstance().getCurrentActivity(), R.style.limit_dialog);
                dialog.setCancelable(true);
                // Back can close it, but a touch outside cannot.
                dialog.setCanceledOnTouchOutside(false);
                Window dlgWindow = dialog.getWindow();

                if (dlgWindow != null) {
                    // Drops the default window background so only the inflated layout is drawn.
                    dlgWindow.setBackgroundDrawable(null);

                    WindowManager.LayoutParams lp = dlgWindow.getAttributes();
                    if (lp != null) {
                        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                        lp.gravity = Gravity.CENTER;
                    }
                    dlgWindow.setAttributes(lp);
                }
                // 获取自定义Dialog布局中的控件
                LayoutInflater inflater = LayoutInflater.from(SdkBootstrap.getInstance().getContext());

                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.dialog_limit_tip, null);

                TextView tvContent = (TextView) layout.findViewById(R.id.tv_content);
                TextView tvOk = (TextView) layout.findViewById(R.id.tv_OK);

                int width = AdConfig.getInstance(SdkBootstrap.getInstance().getContext()).getWidth();

                // Integer arithmetic: a width of 1080 gives 864 pixels.
                dialog.setContentView(layout, new LinearLayout.LayoutParams(width * 4 / 5,
                        LinearLayout.LayoutParams.WRAP_CONTENT));

                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Besides back, the OK button is the one way the dialog closes.
                        dialog.cancel();
                    }
                });

                tvContent.setText(msg);

                dialog.show();
            }
        });

    }

    public void init(String key) {

        info = SdkBootstrap.getInstance().getApplication().getApplicationContext().getSharedPreferences(key, Context.MODE_PRIVATE);

        total = info.getInt(StringDecoder.decode(new byte[]{}, 38), 0);

        // Runs after loading so a total from an earlier month is zeroed at once.
        resetIfNewMonth();
    }

    public int getTotal() {
        return total;
    }

    public void onRecord(AdPlugin adPlugin) {
        resetIfNewMonth();

        // Only status zero is counted; any other status leaves totals and timestamp unchanged.
        if (adPlugin.getStatus() == 0) {
            addAmount(adPlugin.getAmount());
            info.edit().putLong(StringDecoder2.decode(new byte[]{}, 233), System.currentTimeMillis()).apply();
            try {
                if (StatsHolder.counter != null) {
                    StatsHolder.counter.record(adPlugin.getAmount());
                    // After recording, total takes the counter's count, replacing the sum
                    // addAmount just computed.
                    total = StatsHolder.counter.getCount();
                }
            } catch (Throwable e) {
            }
        }
    }
}
