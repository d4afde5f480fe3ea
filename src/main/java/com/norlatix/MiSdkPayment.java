package com.norlatix;

import android.app.Activity;

import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.ReportOrderRunnable;
import com.xiaomi.gamecenter.sdk.SDKConnection;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;
import com.xiaomi.gamecenter.sdk.entry.MiReportOrder;
import com.xiaomi.gamecenter.sdk.thread.AppExecutors;
import com.xiaomi.hy.dj.PayResultCallback;

import org.greenrobot.eventbus.EventBus;

import app.ad.pay.order.AdPlugin;
import app.ad.promo.util.net.Logger2;
import app.data.item.ScriptEvent;
import app.internal.util.asset.StringDecoder;

/**
 * The game's sign-in and pay adapter over the game-center SDK: it starts the SDK with the game screen, signs the
 * player in, pays an order through MiCommplatform (PayProcessListener takes the outcome) and hands the order back
 * to the script as result event 11.
 */
public class MiSdkPayment {
    /** A sign-in callback: the account's id, or the error. */
    public interface LoginCallback extends PayResultCallback {
    }

    // The status GameActivity.PayResultCallCreator takes as paid. Any other outcome posts the paid status with its
    // own code after it, so that it can never be taken as paid.
    static final String PAID = StringDecoder.decode(new byte[]{}, 189);
    private static final String TAG = "MiSdkPayment";
    private static final MiSdkPayment INSTANCE = new MiSdkPayment();
    private final MiAppInfo appInfo = new MiAppInfo();
    private final app.sdk.pay.order.Dispatcher spendLimit = new app.sdk.pay.order.Dispatcher();

    public static MiSdkPayment getInstance() {
        return INSTANCE;
    }

    public void init(Activity activity) {
        MiCommplatform.Init(activity, appInfo);
        spendLimit.init("pay_limit");
    }

    /** Whether the game-center service is connected, so that sign-in, payment and its exit prompt can run. */
    public boolean isReady() {
        return SDKConnection.getConnectState() == 0;
    }

    public void login(Activity activity, final LoginCallback callback) {
        MiCommplatform.getInstance().miLogin(activity, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int code, MiAccountInfo account) {
                if (code == 0 && account != null) {
                    callback.onSuccess(account.getUid());
                } else {
                    callback.onError(code, String.valueOf(code));
                }
            }
        }, null);
    }

    /** The signed-in account's id, or null. */
    public String getUserId() {
        MiAccountInfo account = MiCommplatform.getInstance().getMiAccountInfo();
        return account == null ? null : account.getUid();
    }

    /** Pays for pay point id: amount in fen (0: the price the game center holds for the point), userData for the order. */
    public void pay(Activity activity, int id, int amount, String userData) {
        AdPlugin order = new AdPlugin(id, amount);
        if (spendLimit.checkAndRecord(amount)) {
            // over the minors' limit: its notice shows, and the order ends unpaid
            order.setStatus(1);
            onPayFinish(order);
            return;
        }
        MiBuyInfo buyInfo = new MiBuyInfo();
        buyInfo.setCpOrderId(order.getOrderId());
        buyInfo.setProductCode(String.valueOf(id));
        buyInfo.setAmount(amount);
        buyInfo.setCpUserInfo(userData);
        launchNorlaTix(this, activity, order, buyInfo, true);
    }

    public void exit(Activity activity) {
        MiCommplatform.getInstance().miAppExit(activity);
    }

    public void onPayFinish(AdPlugin order) {
        spendLimit.onRecord(order);
        String status = order.getStatus() == 0 ? PAID : PAID + order.getStatus();
        EventBus.getDefault().post(new ScriptEvent(11, status, order.getId(), order.getMessage(), order.getOrderId()));
    }

    public static void launchNorlaTix(MiSdkPayment payment, Activity activity, AdPlugin order, MiBuyInfo buyInfo, boolean showRetry) {
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, new PayProcessListener(payment, order, showRetry, activity, buyInfo));
    }

    public static void loginWithCallback(MiSdkPayment payment, Activity activity, LoginCallback callback) {
        payment.login(activity, callback);
    }

    public static void reportOrderResult(MiSdkPayment payment, String orderId, String message, boolean paid) {
        Logger2.i(TAG, orderId + " " + message + " " + paid);
        AppExecutors.getInstance().workerExecutor().execute(new ReportOrderRunnable(MiCommplatform.getInstance(), new MiReportOrder(orderId, message, paid)));
    }
}
