/*
 * Hosts a Cocos2d-x game and links its JavaScript side to the ActiveState singleton. Most public
 * static methods forward their arguments to ActiveState.getInstance(). Some call it on the current
 * thread, and some wrap the call in a Runnable passed to MainThreadHandler.post. Results come back
 * through the default EventBus: ScriptEvent, ItemRecord and String posts reach the @Subscribe
 * handlers on the main thread. The *CallCreator and *Call methods then build a script string and
 * run it with Cocos2dxJavascriptJavaBridge.evalString on the GL thread. Activity lifecycle
 * callbacks are forwarded to a LifecycleRelay, whose registry is this activity's Lifecycle, and
 * the static payList and tradeList keep pay results until callers read or clear them.
 */
package com.ralvoza;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.qq.e.base.IStart;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import app.ad.promo.util.net.EventTracker;
import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.MainThreadHandler;
import app.data.item.ActiveState;
import app.data.item.ItemRecord;
import app.data.item.LifecycleRelay;
import app.data.item.ScriptEvent;
import app.invoke.ReflectInvoker;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class GameActivity extends Cocos2dxActivity implements LifecycleOwner, IStart {

    /**
     * Log tag used by PayResultCallCreator, reportUserDataCallCreator and unshippedCallCreator.
     * Other log calls in this class pass their own tag strings.
     */
    private String TAG = StringDecoder.decode(new byte[]{}, 13);
    /**
     * Static, so every GameActivity instance shares it and it outlives any one activity. Only the
     * first branch of PayResultCallCreator appends to it, adding the pay id. GetPayList reads it
     * and ClearPayList removes one entry at a time. Duplicates are kept, so the same id can appear
     * more than once.
     */
    public static ArrayList<Integer> payList = new ArrayList<>();
    /**
     * Filled together with payList. Each entry is the trade string from one pay result, joined to
     * its pay id by a separator, so ClearTradeIdList can later find it by the trade string alone.
     */
    public static ArrayList<String> tradeList = new ArrayList<>();
    /**
     * Created in the constructor rather than in onCreate, so getLifecycle has a registry to return
     * from the first moment the activity exists.
     */
    public LifecycleRelay gameLifecycle;
    /**
     * Stays null until initViewModel runs in onCreate. onKeyDown, onKeyUp, onPause and onResume
     * dereference it, so it must be set before any of them is called.
     */
    public ActiveState gameManager;

    /**
     * Like most static members below, this is a thin forwarder. The singleton is fetched again on
     * every call and nothing is cached here, so the answer is whatever ActiveState holds at that
     * moment.
     */
    public static boolean CDKeyIsSupport() {
        return ActiveState.getInstance().CDKeyIsSupport();
    }
    /**
     * Removes only the first entry equal to i and then stops. If nothing matches, the list is
     * unchanged. Example: payList [3, 5, 3] with i = 3 becomes [5, 3].
     */
    public static void ClearPayList(int i) {
        for (int i2 = 0; i2 < payList.size(); i2++) {
            if (payList.get(i2).intValue() == i) {
                // remove gets the primitive int index, so the entry at that position is dropped
                // rather than a value being searched for. Returning right away also avoids the
                // index shift that would skip the element moving into slot i2.
                payList.remove(i2);
                return;
            }
        }
    }
    /**
     * Matches with contains, not equals, so the first entry that holds str as a substring is
     * removed. Passing a trade string removes the entry built for it in PayResultCallCreator. An
     * empty str matches the first entry, since every string contains the empty string.
     */
    public static void ClearTradeIdList(String str) {
        for (int i = 0; i < tradeList.size(); i++) {
            if (tradeList.get(i).contains(str)) {
                tradeList.remove(i);
                return;
            }
        }
    }
    /**
     * Joins tradeList in insertion order, appending a separator after every entry, then cuts off
     * the last character. Example: entries A and B give A, sep, B, sep, then A, sep, B. This drops
     * the whole trailing separator only when the separator is one character long.
     */
    public static String GetLostTradeIdList() {
        String str = "";
        for (int i = 0; i < tradeList.size(); i++) {
            str = str + tradeList.get(i) + StringDecoder2.decode(new byte[]{}, 175);
        }
        // This guard stops substring from being called with end index -1 when the list is empty.
        // An empty list therefore returns an empty string.
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }
    /**
     * Uses the same joining scheme as GetLostTradeIdList but over payList, with each Integer
     * written as decimal text. For [3, 12] the result is 3, sep, 12. Its separator comes from a
     * different decode call, so it need not match the trade list's separator.
     */
    public static String GetPayList() {
        String str = "";
        for (int i = 0; i < payList.size(); i++) {
            str = str + String.valueOf(payList.get(i)) + StringDecoder2.decode(new byte[]{}, 105);
        }
        if (str.length() > 0) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }
    public static void OpenWebGLGame(String str) {
        ActiveState.getInstance().OpenWebGLGame(str);
    }
    public static void TJBonus(double d, int i) {
        ActiveState.getInstance().bonus(d, i);
    }
    public static void TJBuy(String str, int i, double d) {
        ActiveState.getInstance().buy(str, i, d);
    }
    public static void TJChargeResult(String str) {
        ActiveState.getInstance().TJChargeResult(str);
    }
    public static void TJCustomEvent(String str) {
        ActiveState.getInstance().TJCustomEvent(str);
    }
    public static void TJEventValue(String str, HashMap<String, String> hashMap, int i) {
        ActiveState.getInstance().TJEventValue(str, hashMap, i);
    }
    public static void TJPay(double d, double d2, int i) {
        ActiveState.getInstance().TJPay(d, d2, i);
    }
    public static void TJPayAndBuy(double d, String str, int i, double d2, int i2) {
        ActiveState.getInstance().TJPayAndBuy(d, str, i, d2, i2);
    }
    public static void TJPayCharge(String str, int i, int i2) {
        // Unlike the other TJ forwarders, this one supplies an argument of its own. It fetches the
        // default pay type from ActiveState at call time and passes it to reportPayResult between
        // the string and the two integers.
        ActiveState.getInstance().reportPayResult(str, ActiveState.getInstance().getDefaultPayType(), i, i2);
    }
    public static void TJProfileSignIn(String str, String str2) {
        ActiveState.getInstance().profileSignIn(str, str2);
    }
    public static void TJProfileSignOff() {
        ActiveState.getInstance().profileSignOff();
    }
    public static void TJUse(String str, int i, double d) {
        ActiveState.getInstance().use(str, i, d);
    }
    /**
     * This is the first of the forwarders that do not call ActiveState on the current thread. The
     * call is placed in a Runnable and handed to MainThreadHandler.post, so it runs on whatever
     * thread that handler serves. Any exception it throws surfaces inside that Runnable, not in
     * this method.
     */
    public static void applicationExit() {
        MainThreadHandler.post(new Runnable() {
            @Override 
            public void run() {
                ActiveState.getInstance().applicationExit();
            }
        });
    }
    public static int authState() {
        return ActiveState.getInstance().authState();
    }
    public static void cashMoney(int i, String str, String str2, float f, int i2) {
        ActiveState.getInstance().cashMoney(i, str, str2, f, i2);
    }
    public static void certification(String str, String str2) {
        ActiveState.getInstance().certification(str, str2);
    }
    /**
     * The two checked reflection exceptions from ActiveState.checkHasCutout are declared and
     * passed on to the caller, not handled here. getScreenSafeRect does the same.
     */
    public static boolean checkHasCutout() throws IllegalAccessException, InvocationTargetException {
        return ActiveState.getInstance().checkHasCutout();
    }
    public static void checkOrderId(String str) {
        ActiveState.getInstance().checkOrderId(str);
    }
    public static void closeAccount() {
        MainThreadHandler.post(new Runnable() {
            @Override 
            public void run() {
                ActiveState.getInstance().closeAccount();
            }
        });
    }
    public static void closeAd(String str) {
        MainThreadHandler.post(new Runnable() {
            @Override 
            public void run() {
                ActiveState.getInstance().closeAd(str);
            }
        });
    }
    public static void closeAutoPos(String str) {
        ActiveState.getInstance().closeAutoPos(str);
    }
    public static void closeMSGAD(String str) {
        ActiveState.getInstance().closeMSGAD(str);
    }
    public static String consumePayOrder(String str) {
        return ActiveState.getInstance().consumePayOrder(str);
    }
    public static void d(String str, String str2) {
        ActiveState.getInstance().d(str, str2);
    }
    public static void downloadApp(String str) {
        ActiveState.getInstance().downloadApp(str);
    }
    public static void exposure(String str, String str2) {
        ActiveState.getInstance().exposure(str, str2);
    }
    /**
     * Parameters are final so the anonymous Runnable may capture them. Methods such as closeAd
     * achieve the same with parameters that are simply never reassigned.
     */
    public static void failLevel(final String str, final String str2) {
        MainThreadHandler.post(new Runnable() {
            @Override 
            public void run() {
                ActiveState.getInstance().failLevel(str, str2);
            }
        });
    }
    public static void finishLevel(final String str, final String str2) {
        MainThreadHandler.post(new Runnable() {
            @Override 
            public void run() {
                ActiveState.getInstance().finishLevel(str, str2);
            }
        });
    }
    public static void gameHolidays() {
        ActiveState.getInstance().gameHolidays();
    }
    /**
     * Passes all six values straight through. Unlike the gameSystemLogin, gameSystemQuery and
     * gameSystemReport methods, no constant code is added.
     */
    public static void gameSystemBind(String str, String str2, String str3, String str4, String str5, int i) {
        ActiveState.getInstance().gameSystemBind(str, str2, str3, str4, str5, i);
    }
    /**
     * Both this method and gameSystemQuery call ActiveState.gameSystemLogin. This one passes the
     * constant 1001 with an empty string in the slot where gameSystemQuery passes its own first
     * argument. The map and the trailing strings are passed through unchanged.
     */
    public static void gameSystemLogin(String str, String str2, String str3, int i, int i2, int i3, int i4, HashMap<String, String> hashMap, String str4, String str5, String str6) {
        ActiveState.getInstance().gameSystemLogin(1001, "", str, str2, str3, i, i2, i3, i4, hashMap, str4, str5, str6);
    }
    /**
     * Uses the same target as gameSystemLogin, with the constant 1002. The caller's first string
     * fills the slot that the login variant leaves empty.
     */
    public static void gameSystemQuery(String str, String str2, String str3, String str4, int i, int i2, int i3, int i4, HashMap<String, String> hashMap, String str5, String str6, String str7) {
        ActiveState.getInstance().gameSystemLogin(1002, str, str2, str3, str4, i, i2, i3, i4, hashMap, str5, str6, str7);
    }
    /**
     * Prefixes the constant 2001 and passes every other argument through in order. The
     * String-based overload further down does the same.
     */
    public static void gameSystemReport(String str, int i, int i2, int i3, HashMap<String, String> hashMap, String str2, String str3) {
        ActiveState.getInstance().gameSystemReport(2001, str, i, i2, i3, hashMap, str2, str3);
    }
    public static void getAccountLevel() {
        ActiveState.getInstance().getAccountLevel();
    }
    public static String getAdPositionParam(String str, String str2) {
        return ActiveState.getInstance().getAdPositionParam(str, str2);
    }
    public static String getAndroidId() {
        return ActiveState.getInstance().getAndroidId();
    }
    public static String getAppKey() {
        return ActiveState.getInstance().getAppKey();
    }
    public static String getAppName() {
        return ActiveState.getInstance().getAppName();
    }
    public static String getAppid() {
        return ActiveState.getInstance().getAppid();
    }
    public static String getAssetsFileData(String str) {
        return ActiveState.getInstance().getAssetsFileData(str);
    }
    public static boolean getAuditSwitch() {
        return ActiveState.getInstance().getAuditSwitch();
    }
    public static String getAutoNodeInfo() {
        return ActiveState.getInstance().getAutoNodeInfo();
    }
    public static int getBannerHeight(String str) {
        return ActiveState.getInstance().getBannerHeight(str);
    }
    public static void getBlackConfig(String str) {
        ActiveState.getInstance().getBlackConfig(str);
    }
    public static int getButtonType(int i) {
        return ActiveState.getInstance().getButtonType(i);
    }
    public static String getBuyChannel() {
        return ActiveState.getInstance().getBuyChannel();
    }
    public static String getBuyUserId() {
        return ActiveState.getInstance().getBuyUserId();
    }
    public static String getCLsn() {
        return ActiveState.getInstance().getCLsn();
    }
    public static void getCashConfig() {
        ActiveState.getInstance().getCashConfig();
    }
    public static String getChannel() {
        return ActiveState.getInstance().getChannel();
    }
    public static int getChargeStatus() {
        return ActiveState.getInstance().getChargeStatus();
    }
    public static void getChatList() {
        ActiveState.getInstance().getChatList();
    }
    public static String getCity() {
        return ActiveState.getInstance().getCity();
    }
    public static String getConfigValue(String str) {
        return ActiveState.getInstance().getConfigValue(str);
    }
    public static String getConfigVigameValue(String str) {
        return ActiveState.getInstance().getConfigVigameValue(str);
    }
    public static boolean getConsumeOrderSwitch() {
        return ActiveState.getInstance().getConsumeOrderSwitch();
    }
    public static int getCurBatteryLev() {
        return ActiveState.getInstance().getCurBatteryLev();
    }
    public static String getCustomSwitch(String str) {
        return ActiveState.getInstance().getCustomSwitch(str);
    }
    public static String getDefaultFeeInfo() {
        return ActiveState.getInstance().getDefaultFeeInfo();
    }
    public static String getDefaultFeeItem(int i) {
        return ActiveState.getInstance().getDefaultFeeItem(i);
    }
    public static int getDefaultPayType() {
        return ActiveState.getInstance().getDefaultPayType();
    }
    public static void getDhmInfo(String str) {
        ActiveState.getInstance().getDhmInfo(str);
    }
    public static String getDnid() {
        return ActiveState.getInstance().getDnid();
    }
    public static long getElapsedRealtime() {
        return ActiveState.getInstance().getElapsedRealtime();
    }
    public static String getFeeInfoByType(int i) {
        return ActiveState.getInstance().getFeeInfoByType(i);
    }
    public static String getFeeItemByTypeAndId(int i, int i2) {
        return ActiveState.getInstance().getFeeItemByTypeAndId(i, i2);
    }
    public static void getGameNoticeConfig() {
        ActiveState.getInstance().getGameNoticeConfig();
    }
    public static int getGiftCtrlFlagUse(int i) {
        return ActiveState.getInstance().getGiftCtrlFlagUse(i);
    }
    public static void getHbGroupMsg(int i, String str) {
        ActiveState.getInstance().getHbGroupMsg(i, str);
    }
    public static int getHideAdFlag() {
        return ActiveState.getInstance().getHideAdFlag();
    }
    public static String getHostUrl(String str, String str2) {
        return ActiveState.getInstance().getHostUrl(str, str2);
    }
    public static String getImei() {
        return ActiveState.getInstance().getImei();
    }
    public static String getImsi() {
        return ActiveState.getInstance().getImsi();
    }
    public static void getIntegralData() {
        ActiveState.getInstance().getIntegralData();
    }
    public static void getInviteDevoteList(int i, int i2) {
        ActiveState.getInstance().getInviteDevoteList(i, i2);
    }
    public static void getInviteDrawList(int i, int i2) {
        ActiveState.getInstance().getInviteDrawList(i, i2);
    }
    public static void getInviteInfo() {
        ActiveState.getInstance().getInviteInfo();
    }
    public static String getIp() {
        return ActiveState.getInstance().getIp();
    }
    public static int getIsHarmonyOs() {
        return ActiveState.getInstance().getIsHarmonyOs();
    }
    public static boolean getKeyEnable() {
        return ActiveState.getInstance().getKeyEnable();
    }
    public static String getLaunchOption() {
        return ActiveState.getInstance().getLaunchOption();
    }
    public static void getLoginNoticeConfig() {
        ActiveState.getInstance().getLoginNoticeConfig();
    }
    public static void getLostOrderData() {
        ActiveState.getInstance().getLostOrderData();
    }
    public static void getLostOrderDataV3() {
        ActiveState.getInstance().getLostOrderDataV3();
    }
    public static String getLsn() {
        return ActiveState.getInstance().getLsn();
    }
    public static void getMailConfig(String str) {
        ActiveState.getInstance().getMailConfig(str);
    }
    public static int getMarketType() {
        return ActiveState.getInstance().getMarketType();
    }
    public static int getMusicVolume() {
        return ActiveState.getInstance().getMusicVolume();
    }
    public static String getNativeData(String str) {
        return ActiveState.getInstance().getNativeData(str);
    }
    public static int getNetState() {
        return ActiveState.getInstance().getNetState();
    }
    public static String getOaid() {
        return ActiveState.getInstance().getOaid();
    }
    public static String getOpenGLVersion() {
        return ActiveState.getInstance().getOpenGLVersion();
    }
    public static void getOrderData(String str) {
        ActiveState.getInstance().getOrderData(str);
    }
    public static void getOrderDataV3(String str) {
        ActiveState.getInstance().getOrderDataV3(str);
    }
    public static String getPkgName() {
        return ActiveState.getInstance().getPkgName();
    }
    public static String getPrjid() {
        return ActiveState.getInstance().getPrjid();
    }
    public static void getProdouctData() {
        ActiveState.getInstance().getProdouctData();
    }
    public static void getProdouctDataV3() {
        ActiveState.getInstance().getProdouctDataV3();
    }
    public static int getQuestionResState() {
        return ActiveState.getInstance().getQuestionResState();
    }
    public static void getQuestionWinConfig() {
        ActiveState.getInstance().getQuestionWinConfig();
    }
    public static String getRedPacketSwitch() {
        return ActiveState.getInstance().getRedPacketSwitch();
    }
    public static void getReportUserData() {
        ActiveState.getInstance().getReportUserData();
    }
    public static String getScreenSafeRect() throws IllegalAccessException, InvocationTargetException {
        return ActiveState.getInstance().getScreenSafeRect();
    }
    public static String getSignature() {
        return ActiveState.getInstance().getSignature();
    }
    public static String getSubChannel() {
        return ActiveState.getInstance().getSubChannel();
    }
    public static int getSurveyResState() {
        return ActiveState.getInstance().getSurveyResState();
    }
    public static void getSurveyVerForNet() {
        ActiveState.getInstance().getSurveyVerForNet();
    }
    public static void getSurveyWinConfig() {
        ActiveState.getInstance().getSurveyWinConfig();
    }
    public static String getTasksActvitys() {
        return ActiveState.getInstance().getTasksActvitys();
    }
    public static String getUnshippedOrderList() {
        return ActiveState.getInstance().getUnshippedOrderList();
    }
    public static void getUnshippedOrderListInThread() {
        ActiveState.getInstance().getUnshippedOrderListInThread();
    }
    public static String getUpdateInfo() {
        return ActiveState.getInstance().getUpdateInfo();
    }
    /**
     * ActiveState answers through a ResultCallback, and the flag and text are posted as
     * ScriptEvent type 1. event(ScriptEvent) later hands them to getUserInfoResultCallCreator on
     * the main thread, so this static method needs no reference to an activity instance.
     */
    public static void getUserInfo(int i) {
        ActiveState.getInstance().getUserInfo(i, new ActiveState.ResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                EventBus.getDefault().post(new ScriptEvent(1, z, str));
            }
        });
    }
    public static void getUserSysInfo(String str) {
        ActiveState.getInstance().getUserSysInfo(str);
    }
    public static String getUuid() {
        return ActiveState.getInstance().getUuid();
    }
    public static void getVerForNet() {
        ActiveState.getInstance().getVerForNet();
    }
    public static String getVerName() {
        return ActiveState.getInstance().getVerName();
    }
    public static int getVideoLimitOpenNum() {
        return ActiveState.getInstance().getVideoLimitOpenNum();
    }
    public static void getWeChatInfo(int i) {
        ActiveState.getInstance().getWeChatInfo(i);
    }
    public static String getWifiSSID() {
        return ActiveState.getInstance().getWifiSSID();
    }
    public static String getXyxConfigString() {
        return ActiveState.getInstance().getXyxConfigString();
    }
    public static boolean grantedPermission(String str) {
        return ActiveState.getInstance().grantedPermission(str);
    }
    public static void hideUpdateWin() {
        ActiveState.getInstance().hideUpdateWin();
    }
    public static boolean identityCardVerification(String str) {
        return ActiveState.getInstance().identityCardVerification(str);
    }
    public static void initGameConfig(int i) {
        ActiveState.getInstance().initGameConfig(i);
    }
    public static void inviteADReport(int i) {
        ActiveState.getInstance().inviteADReport(i);
    }
    public static void inviteBindWX(String str, String str2, String str3, String str4) {
        ActiveState.getInstance().inviteBindWX(str, str2, str3, str4);
    }
    public static void inviteGetRankInfo() {
        ActiveState.getInstance().inviteGetRankInfo();
    }
    public static void inviteLogin() {
        ActiveState.getInstance().inviteLogin();
    }
    public static void invitePassReport(int i) {
        ActiveState.getInstance().invitePassReport(i);
    }
    public static void inviteShare() {
        ActiveState.getInstance().inviteShare();
    }
    public static void inviteVisit() {
        ActiveState.getInstance().inviteVisit();
    }
    public static void inviteWithDraw(int i, float f) {
        ActiveState.getInstance().inviteWithDraw(i, f);
    }
    public static boolean isAdBeOpenInLevel(String str, int i) {
        return ActiveState.getInstance().isAdBeOpenInLevel(str, i);
    }
    public static boolean isAdReady(String str) {
        return ActiveState.getInstance().isAdReady(str);
    }
    public static boolean isAdTypeExist(String str) {
        return ActiveState.getInstance().isAdTypeExist(str);
    }
    public static boolean isBillingPointExist(String str) {
        return ActiveState.getInstance().isBillingPointExist(str);
    }
    public static boolean isExistModule(String str) {
        return ActiveState.getInstance().isExistModule(str);
    }
    public static boolean isMoreGameBtn() {
        return ActiveState.getInstance().isMoreGameBtn();
    }
    public static boolean isPatch() {
        return ActiveState.getInstance().isPatch();
    }
    public static boolean isPayReady() {
        return ActiveState.getInstance().isPayReady();
    }
    public static boolean isSupportExit() {
        return ActiveState.getInstance().isSupportExit();
    }
    public static boolean isSupportSocialAgent(int i) {
        return ActiveState.getInstance().isSupportSocialAgent(i);
    }
    public static void kafkaReport(int i, String str) {
        ActiveState.getInstance().kafkaReport(i, str);
    }
    /**
     * Posts ScriptEvent type 0 with only the success flag, and the callback's string is dropped.
     * loginResultCallCreator therefore sends a fixed payload rather than anything from the login
     * result.
     */
    public static void login(int i) {
        ActiveState.getInstance().login(i, new ActiveState.ResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                EventBus.getDefault().post(new ScriptEvent(0, z));
            }
        });
    }
    /**
     * Posts type 2 with the flag and text. event(ScriptEvent) treats type 2 exactly like type 1,
     * so callers receive the same user-info callback after the combined login.
     */
    public static void loginAndGetUserInfo(int i) {
        ActiveState.getInstance().loginAndGetUserInfo(i, new ActiveState.ResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                EventBus.getDefault().post(new ScriptEvent(2, z, str));
            }
        });
    }
    public static String nativeGetConfigString() {
        return ActiveState.getInstance().nativeGetConfigString();
    }
    public static void netCashAwardCoins(int i) {
        ActiveState.getInstance().netCashAwardCoins(i);
    }
    public static void netCashBindAL(String str) {
        ActiveState.getInstance().netCashBindAL(str);
    }
    public static void netCashBindWX(String str, String str2, String str3, String str4) {
        ActiveState.getInstance().netCashBindWX(str, str2, str3, str4);
    }
    public static void netCashCustomWithDraw(String str, float f) {
        ActiveState.getInstance().netCashCustomWithDraw(str, f);
    }
    public static void netCashEnterWallet() {
        ActiveState.getInstance().netCashEnterWallet();
    }
    public static void netCashGetCoins() {
        ActiveState.getInstance().netCashGetCoins();
    }
    public static void netCashGetNewWithDraw(String str, String str2, float f) {
        ActiveState.getInstance().netCashGetNewWithDraw(str, str2, f);
    }
    public static void netCashGetPiggly() {
        ActiveState.getInstance().netCashGetPiggly();
    }
    public static void netCashGetPigglyInfo() {
        ActiveState.getInstance().netCashGetPigglyInfo();
    }
    public static void netCashGetRecordRequire(String str) {
        ActiveState.getInstance().netCashGetRecordRequire(str);
    }
    public static void netCashGetRequireWithDraw(String str, String str2, float f) {
        ActiveState.getInstance().netCashGetRequireWithDraw(str, str2, f);
    }
    public static void netCashGetUserInfo(String str, String str2) {
        ActiveState.getInstance().netCashGetUserInfo(str, str2);
    }

    public static void netCashGetWithDrawConfig() {
        ActiveState.getInstance().netCashGetWithDrawConfig();
    }

    public static void netCashLimitWithdraw(int i, float f) {
        // Fills the leading string argument with a fixed value from StringDecoder2. The
        // three-parameter overload further down lets the caller pass that string instead.
        ActiveState.getInstance().netCashLimitWithdraw(StringDecoder2.decode(new byte[]{}, 32), i, f);
    }

    public static void netCashLogin() {
        ActiveState.getInstance().netCashLogin();
    }

    public static void netCashQuickAward(int i, String str, int i2) {
        ActiveState.getInstance().netCashQuickAward(i, str, i2);
    }

    public static void netCashWXLogin(String str, String str2, String str3, String str4) {
        ActiveState.getInstance().netCashWXLogin(str, str2, str3, str4);
    }

    public static void netCashWithDrawCoins(String str, int i, float f) {
        ActiveState.getInstance().netCashWithDrawCoins(str, i, f);
    }

    public static void netCashWithdraw(int i, float f) {
        // Same pattern as netCashLimitWithdraw(int, float): a fixed leading string from
        // StringDecoder is supplied here. The String-taking overload near the end passes the
        // caller's own string.
        ActiveState.getInstance().netCashWithdraw(StringDecoder.decode(new byte[]{}, 101), i, f);
    }

    public static void notifyNotification(final int i, final String str, final long j, final int i2, final HashMap<String, String> hashMap) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().notifyNotification(i, str, j, i2, hashMap);
            }
        });
    }

    public static void onPageEnd(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().onPageEnd(str);
            }
        });
    }

    public static void onPageStart(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().onPageStart(str);
            }
        });
    }

    public static void openActivityNotice() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openActivityNotice();
            }
        });
    }

    public static void openActivityPage() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openActivityPage();
            }
        });
    }

    public static void openActivityWeb(final String str, final String str2) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openActivityWeb(str, str2);
            }
        });
    }

    public static void openAd(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openAd(str);
            }
        });
    }

    public static void openAppraise() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openAppraise();
            }
        });
    }

    public static void openAuth() {
        ActiveState.getInstance().openAuth();
    }

    public static void openAutoPos(String str) {
        ActiveState.getInstance().openAutoPos(str);
    }

    public static void openClientCenter(String str, String str2, boolean z) {
        ActiveState.getInstance().openClientCenter(str, str2, z);
    }

    public static void openDB() {
        ActiveState.getInstance().openDB();
    }

    public static int openDeepLink(String str) {
        return ActiveState.getInstance().openDeepLink(str);
    }

    public static void openDialogWeb(final String str, final String str2) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openDialogWeb(str, str2);
            }
        });
    }

    public static void openExitGame() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openExitGame();
            }
        });
    }

    public static void openFeedback() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openFeedback();
            }
        });
    }

    public static void openInnerUrl(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openInnerUrl(str);
            }
        });
    }

    public static void openIntegralActivity() {
        ActiveState.getInstance().openIntegralActivity();
    }

    public static void openMarket(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openMarket(str);
            }
        });
    }

    public static void openMarketPlus(final String str, final String str2) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openMarketPlus(str, str2);
            }
        });
    }

    public static void openMiniProgram(final String str, final String str2) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openMiniProgram(str, str2);
            }
        });
    }

    public static void openMoreGame() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openMoreGame();
            }
        });
    }

    public static void openNewIntegralActivity(String str) {
        ActiveState.getInstance().openNewIntegralActivity(str);
    }

    public static void openNewIntegralActivityV3(String str) {
        ActiveState.getInstance().openNewIntegralActivityV3(str);
    }

    public static boolean openNotificationSettings() {
        return ActiveState.getInstance().openNotificationSettings();
    }

    public static void openPrivacyPolicy() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openPrivacyPolicy();
            }
        });
    }

    public static void openQuestionH5(String str) {
        ActiveState.getInstance().openQuestionH5(str);
    }

    public static void openQuestionnaire(String str) {
        ActiveState.getInstance().openQuestionnaire(str);
    }

    public static void openRank() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openRank();
            }
        });
    }

    public static void openSurveyH5(String str) {
        ActiveState.getInstance().openSurveyH5(str);
    }

    public static void openUrl(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openUrl(str);
            }
        });
    }

    public static void openUserAgreement() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openUserAgreement();
            }
        });
    }

    public static void openUserAgreementByWeb() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openUserAgreementByWeb();
            }
        });
    }

    public static void openUserAgreementNoCompany() {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openUserAgreementNoCompany();
            }
        });
    }

    /**
     * The callback's str parameter and local str2 shadow the outer parameters. The reply is parsed
     * as JSON and two named fields are read. If parsing or the first read fails, both stay empty.
     * If only the second read fails, the first value is kept. Type 22 is posted in every case, so
     * a callback always follows.
     */
    public static void openWxCustomer(String str, String str2) {
        ActiveState.getInstance().openWxCustomer(str, str2, new ActiveState.ResultCallback() {
            @Override
            public void onResult(boolean z, String str) {
                String str2 = "";
                String str3 = str2;
                try {
                    JSONObject jSONObject = new JSONObject(str);
                    str2 = jSONObject.getString(StringDecoder.decode(new byte[]{}, 28));
                    str3 = jSONObject.getString(StringDecoder2.decode(new byte[]{}, 223));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The two fields travel as args[0] and args[1] of type 22.
                // openWxCustomerResultCallCreator receives them as str and str2.
                EventBus.getDefault().post(new ScriptEvent(22, str2, str3));
            }
        });
    }

    public static void openYsAd(final String str, final int i, final int i2, final int i3, final int i4) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openYsAd(str, i, i3, i4);
            }
        });
    }

    /**
     * Reads an asset file, named by a fixed StringDecoder2 value, through getAssetsFileData. Its
     * contents are passed to openDeepLink as the link, and openDeepLink's int result is returned
     * unchanged.
     */
    public static int openZfbDp() {
        return ActiveState.getInstance().openDeepLink(getAssetsFileData(StringDecoder2.decode(new byte[]{}, 220)));
    }

    public static void orderPay(final int i) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(i);
            }
        });
    }

    public static void orderPayWithType(final int i, final int i2, final int i3, final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPayWithType(i, i2, i3, str);
            }
        });
    }

    public static void pullLaunchAppList(String str) {
        ActiveState.getInstance().pullLaunchAppList(str);
    }

    public static void pvpAdReport(int i) {
        ActiveState.getInstance().pvpAdReport(i);
    }

    public static void pvpBindWX(String str, String str2, String str3) {
        ActiveState.getInstance().pvpBindWX(str, str2, str3);
    }

    public static void pvpGameStart(String str) {
        ActiveState.getInstance().pvpGameStart(str);
    }

    public static void pvpLogin(String str, String str2, String str3) {
        ActiveState.getInstance().pvpLogin(str, str2, str3);
    }

    public static void pvpReceiveAward(String str) {
        ActiveState.getInstance().pvpReceiveAward(str);
    }

    public static void pvpTicketReport(int i, int i2) {
        ActiveState.getInstance().pvpTicketReport(i, i2);
    }

    public static void pvpWithDraw(String str) {
        ActiveState.getInstance().pvpWithDraw(str);
    }

    public static void pvpWithDrawList(int i, int i2) {
        ActiveState.getInstance().pvpWithDrawList(i, i2);
    }

    public static void rankListUserData(String str, String str2) {
        ActiveState.getInstance().rankListUserData(str, str2);
    }

    public static boolean redeemEnable() {
        return ActiveState.getInstance().redeemEnable();
    }

    public static void replenishmentPayOrder() {
        ActiveState.getInstance().replenishmentPayOrder();
    }

    public static void reportAbTestAction(String str) {
        ActiveState.getInstance().reportAbTestAction(str);
    }

    public static void reportBalance(int i, int i2) {
        ActiveState.getInstance().reportBalance(i, i2);
    }

    public static void reportIntegral(String str) {
        ActiveState.getInstance().reportIntegral(str);
    }

    public static void reportUserData(String str) {
        ActiveState.getInstance().reportUserData(str);
    }

    public static void reportUserGameInfo(String str, String str2, int i, String str3, String str4, String str5, int i2, int i3, String str6) {
        ActiveState.getInstance().reportUserGameInfo(str, str2, i, str3, str4, str5, i2, i3, str6);
    }

    public static void requestPermissions(String str) {
        ActiveState.getInstance().requestPermissions(str);
    }

    public static void requestXyxConfig(String str) {
        ActiveState.getInstance().requestXyxConfig(str);
    }

    public static void setALiYunUpData(String str) {
        ActiveState.getInstance().setALiYunUpData(str);
    }

    public static void setAccountId(String str) {
        ActiveState.getInstance().setAccountId(str);
    }

    public static void setAuthForceClose(boolean z) {
        ActiveState.getInstance().setAuthForceClose(z);
    }

    public static void setCommonParameter(String str) {
        ActiveState.getInstance().setCommonParameter(str);
    }

    public static void setConsumeOrderSwitch(boolean z) {
        ActiveState.getInstance().setConsumeOrderSwitch(z);
    }

    public static void setDebug(boolean z) {
        ActiveState.getInstance().setDebug(z);
    }

    public static void setDomainType(int i) {
        ActiveState.getInstance().setDomainType(i);
    }

    public static void setGameName(String str) {
        ActiveState.getInstance().setGameName(str);
    }

    /**
     * Supplies a fixed second argument from StringDecoder2. The two-string overload near the end
     * lets the caller set both values.
     */
    public static void setGameSystemUrl(String str) {
        ActiveState.getInstance().setGameSystemUrl(str, StringDecoder2.decode(new byte[]{}, 72));
    }

    public static void setHideAdFlag(int i) {
        ActiveState.getInstance().setHideAdFlag(i);
    }

    /**
     * Passes 0L as the second argument, the same value onPause uses. onResume is the only place in
     * this class that passes a different one.
     */
    public static void setKeyEnable(boolean z) {
        ActiveState.getInstance().setKeyEnable(z, 0L);
    }

    public static void setLogFlag(boolean z) {
        ActiveState.getInstance().setLogFlag(z);
    }

    public static void setNodeInfo(String str) {
        ActiveState.getInstance().setNodeInfo(str);
    }

    public static void setPayWxFirst() {
        ActiveState.getInstance().setPayWxFirst();
    }

    public static void setPayZfbFirst() {
        ActiveState.getInstance().setPayZfbFirst();
    }

    public static void setSceneName(String str) {
        ActiveState.getInstance().setSceneName(str);
    }

    public static void setTjParameter(String str) {
        ActiveState.getInstance().setTjParameter(str);
    }

    public static void setTrackArtifact(String str) {
        ActiveState.getInstance().setTrackArtifact(str);
    }

    public static void share(final HashMap<String, String> hashMap) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().share(hashMap);
            }
        });
    }

    public static void shockPhone() {
        ActiveState.getInstance().shockPhone();
    }

    public static void shockPhoneTime(long j) {
        ActiveState.getInstance().shockPhoneTime(j);
    }

    public static void showMsgAD(String str, String str2) {
        ActiveState.getInstance().showMsgAD(str, str2);
    }

    public static void showPayFailDialog() {
        ActiveState.getInstance().showPayFailDialog();
    }

    public static void showToast(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().showToast(str);
            }
        });
    }

    /**
     * Goes to ReflectInvoker instead of ActiveState, unlike the forwarders around it.
     */
    public static void showYXDebugDialog() {
        ReflectInvoker.getInstance().showDebugDialog();
    }

    public static void startLevel(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().startLevel(str);
            }
        });
    }

    public static void sumbitRankData(final String str, final int i, final int i2, final int i3, final int i4) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().sumbitRankData(str, i, i2, i3, i4);
            }
        });
    }

    public static void upScoreUserData(String str, String str2) {
        ActiveState.getInstance().upScoreUserData(str, str2);
    }

    public static void updateADCfg() {
        ActiveState.getInstance().updateADCfg();
    }

    public static void updateOrderState(String str) {
        ActiveState.getInstance().updateOrderState(str);
    }

    public static void updateOrderStateV3(String str) {
        ActiveState.getInstance().updateOrderStateV3(str);
    }

    public static void updateWxInfoUserData(String str, String str2, String str3, String str4) {
        ActiveState.getInstance().updateWxInfoUserData(str, str2, str3, str4);
    }

    public static void useCDKey(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().useCDKey(str);
            }
        });
    }

    public static String wordFilter(String str) {
        return ActiveState.getInstance().wordFilter(str);
    }

    public static void wordFilterUpdate() {
        ActiveState.getInstance().wordFilterUpdate();
    }

    public static void xyxAdClickExposure(boolean z, String str) {
        ActiveState.getInstance().xyxAdClickExposure(z, str);
    }

    /**
     * The relay receives this activity at construction, before onCreate. That is why getLifecycle
     * and the relay can be used from the first lifecycle callback on.
     */
    public GameActivity() {
        gameLifecycle = new LifecycleRelay(this);
    }

    /**
     * Escapes text for use inside a single- or double-quoted JavaScript string literal. A
     * backslash becomes two backslashes, both quote marks get a backslash, LF and CR become
     * backslash-n and backslash-r, and U+2028 and U+2029 become unicode escapes. Any other
     * character below 0x20 becomes a four-digit unicode escape. Example: a'b followed by a newline
     * becomes a, backslash, quote, b, backslash, n.
     */
    private static String escapeJs(String s) {
        // Returns null for null input. When a caller concatenates that result into a script, Java
        // string concatenation writes the four letters null.
        if (s == null) {
            return null;
        }
        // The 16 extra characters of capacity leave room for a few escapes before the builder must
        // grow. Each escape adds at least one character, so the output is never shorter than the
        // input.
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int k = 0; k < s.length(); k++) {
            char c = s.charAt(k);
            switch (c) {
                case '\\': sb.append("\\\\"); break;
                case '\'': sb.append("\\'"); break;
                case '"': sb.append("\\\""); break;
                case '\n': sb.append("\\n"); break;
                case '\r': sb.append("\\r"); break;
                // JavaScript treats these two characters as line terminators, so inserting them
                // raw would break the literal even though they are above 0x20.
                case '\u2028': sb.append("\\u2028"); break;
                case '\u2029': sb.append("\\u2029"); break;
                default:
                    // Tab and the remaining control characters land here, because only LF and CR
                    // have their own cases. %04x pads to four hex digits, so tab (9) becomes
                    // backslash-u 0009 and 0x1f becomes backslash-u 001f.
                    if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }


    /**
     * Called from adevent when an ItemRecord has size 0. The escaped key goes between two fixed
     * fragments, and the script runs on the GL thread, which is where
     * Cocos2dxJavascriptJavaBridge.evalString must be called.
     */
    public void AdClickedCall(final String str) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder2.decode(new byte[]{}, 106) + escapeJs(str) + StringDecoder2.decode(new byte[]{}, 5));
            }
        });
    }

    public void AdResultCall(final boolean z, final ItemRecord itemRecord) {
        // The argument text is built on the caller's thread, before the hop to the GL thread, so
        // the record is read at call time. The key is escaped directly, while author, title and
        // description pass through String.valueOf first, so a null among them becomes the text
        // null. The flag, version and code go in through the format pattern without escaping.
        final String params = String.format(StringDecoder.decode(new byte[]{}, 235), escapeJs(itemRecord.getKey()), Boolean.valueOf(z), Integer.valueOf(itemRecord.getVersion()), escapeJs(String.valueOf(itemRecord.getAuthor())), escapeJs(String.valueOf(itemRecord.getTitle())), escapeJs(String.valueOf(itemRecord.getDescription())), itemRecord.getCode());
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder2.decode(new byte[]{}, 219) + params + StringDecoder.decode(new byte[]{}, 7));
            }
        });
    }

    /**
     * All work, including the list updates, runs inside the GL-thread Runnable, so payList and
     * tradeList are written on the GL thread. The result string str selects a branch. Only the
     * first branch records the pay, with status 0. The next two set status 1. A string matching
     * none keeps the default message and status -1.
     */
    public void PayResultCallCreator(final String str, final int i, final String str2, final String str3) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                String message = StringDecoder.decode(new byte[]{}, 221);
                int i2 = -1;
                if (str.equals(StringDecoder.decode(new byte[]{}, 189))) {
                    payList.add(Integer.valueOf(i));
                    // Stores the trade string joined to the id. ClearTradeIdList can then remove
                    // this entry when given the trade string, because it matches by substring.
                    tradeList.add(str3 + StringDecoder2.decode(new byte[]{}, 117) + i);
                    Logger2.i(GameActivity.this.TAG, StringDecoder2.decode(new byte[]{}, 190) + str3 + StringDecoder2.decode(new byte[]{}, 59) + i);
                    message = i + StringDecoder2.decode(new byte[]{}, 0) + str2;
                    i2 = 0;
                } else if (str.equals(StringDecoder2.decode(new byte[]{}, 26))) {
                    message = i + StringDecoder.decode(new byte[]{}, 25) + str2;
                    i2 = 1;
                } else if (str.equals(StringDecoder2.decode(new byte[]{}, 189))) {
                    message = i + StringDecoder.decode(new byte[]{}, 251) + str2;
                    i2 = 1;
                }
                String str4 = (message + StringDecoder.decode(new byte[]{}, 237)) + str3;
                Logger2.i(GameActivity.this.TAG, StringDecoder2.decode(new byte[]{}, 217) + str4);
                // The whole message is turned into bytes with the platform default charset and
                // passed to EventTracker.encode. It is not run through escapeJs, unlike the string
                // arguments of most other callbacks.
                String encode = EventTracker.encode(str4.getBytes());
                String prefix = StringDecoder.decode(new byte[]{}, 61);
                String body = StringDecoder2.decode(new byte[]{}, 65) + i2 + StringDecoder2.decode(new byte[]{}, 200) + encode + StringDecoder.decode(new byte[]{}, 80);
                String script = prefix + body + StringDecoder.decode(new byte[]{}, 102);
                Logger2.i(GameActivity.this.TAG, StringDecoder2.decode(new byte[]{}, 109) + script);
                Cocos2dxJavascriptJavaBridge.evalString(script);
            }
        });
    }

    /**
     * Receives ItemRecord posts on the main thread. Only two sizes lead to a callback: 0 sends the
     * key through AdClickedCall, and 3 sends a result unless the record's type equals a fixed
     * value. Any other size is only logged. When size is 3 the type must be non-null, since equals
     * is called on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adevent(ItemRecord record) {
        if (record != null) {
            String key = record.getKey();
            String type = record.getType();
            int priority = record.getPriority();
            Logger2.i(StringDecoder2.decode(new byte[]{}, 119), StringDecoder.decode(new byte[]{}, 172) + record.getSize() + StringDecoder.decode(new byte[]{}, 244) + key);
            if (record.getSize() == 0) {
                AdClickedCall(key);
            } else if (record.getSize() == 3 && !type.equals(StringDecoder2.decode(new byte[]{}, 4))) {
                Logger2.i(StringDecoder2.decode(new byte[]{}, 79), StringDecoder.decode(new byte[]{}, 227) + priority);
                // Only priority 0 counts as success. Any other value, negative or positive, is
                // reported as failure. For example, priority 2 leads to AdResultCall(false,
                // record).
                if (priority == 0) {
                    AdResultCall(true, record);
                } else {
                    AdResultCall(false, record);
                }
            }
        }
    }

    // Routes SDK results posted on the event bus to the matching script callback.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(ScriptEvent event) {
        if (event != null) {
            // Each posting site fixes the layout of args for its type, and the casts below rely on
            // that layout. A wrong element type or a short array throws ClassCastException or
            // ArrayIndexOutOfBoundsException on the main thread. A null Boolean or Integer throws
            // NullPointerException when unboxed for the primitive parameters.
            Object[] args = event.getArgs();
            switch (event.getType()) {
                case 0:
                    loginResultCallCreator((Boolean) args[0]);
                    break;
                case 1:
                // Types 1 and 2 share a handler because getUserInfo and loginAndGetUserInfo post
                // the same shape: a flag and then a string.
                case 2:
                    getUserInfoResultCallCreator((Boolean) args[0], (String) args[1]);
                    break;
                case 4:
                    requestGameParamCallCreator((String) args[0], (Integer) args[1]);
                    break;
                case 5:
                    requestCashInfoCallCreator((Integer) args[0], (Integer) args[1], (String) args[2]);
                    break;
                case 6:
                    requestIntegralDataCallCreator((String) args[0], (String) args[1]);
                    break;
                case 7:
                    requestNetCashInfoCallCreator((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                case 8:
                    requestInviteInfoCallCreator((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                case 11:
                    PayResultCallCreator((String) args[0], (Integer) args[1], (String) args[2], (String) args[3]);
                    break;
                case 12:
                    requestHbGroupInfoCallCreator((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                case 14:
                    requestCDKeyCallCreator((String) args[0], (String) args[1], (String) args[2]);
                    break;
                case 15:
                    requestPvpInfoCallCreator((Integer) args[0], (String) args[1], (String) args[2]);
                    break;
                case 16:
                    requestSurveyCallCreator((String) args[0], (String) args[1]);
                    break;
                case 22:
                    openWxCustomerResultCallCreator((String) args[0], (String) args[1]);
                    break;
                case 23:
                    reportUserDataCallCreator((String) args[0], (Integer) args[1], (String) args[2]);
                    break;
                case 26:
                    unshippedCallCreator((String) args[0], (String) args[1]);
                    break;
                // Types without a case, for example 3, 9, 10 or 13, are ignored with no callback.
                default:
                    break;
            }
        }
    }

    /**
     * Handles plain String posts by testing three markers in a fixed order, so a string holding
     * several markers is handled only by the first that matches. The payload is element 1 of
     * split, the text between the first and second separator. Example: with separator S, xSySz
     * gives y. split treats the separator as a regular expression. A marker with no following
     * separator text, such as xS, leaves one element and throws ArrayIndexOutOfBoundsException.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(String str) {
        if (!TextUtils.isEmpty(str) && str.contains(StringDecoder2.decode(new byte[]{}, 97))) {
            final String str2 = str.split(StringDecoder.decode(new byte[]{}, 146))[1];
            Cocos2dxHelper.runOnGLThread(new Runnable() {
                @Override 
                public void run() {
                    // The first marker's payload goes to a dedicated script call, escaped. The
                    // other two markers go through requestSurveyCallCreator with different fixed
                    // first arguments.
                    Cocos2dxJavascriptJavaBridge.evalString(StringDecoder2.decode(new byte[]{}, 25) + escapeJs(str2) + StringDecoder.decode(new byte[]{}, 57));
                }
            });
        } else if (!TextUtils.isEmpty(str) && str.contains(StringDecoder2.decode(new byte[]{}, 8))) {
            String str2 = str.split(StringDecoder.decode(new byte[]{}, 70))[1];
            requestSurveyCallCreator(StringDecoder2.decode(new byte[]{}, 50), str2);
        } else if (!TextUtils.isEmpty(str) && str.contains(StringDecoder2.decode(new byte[]{}, 214))) {
            String str2 = str.split(StringDecoder2.decode(new byte[]{}, 88))[1];
            requestSurveyCallCreator(StringDecoder2.decode(new byte[]{}, 238), str2);
        }
    }

    /**
     * Serves the relay's registry as this activity's Lifecycle. Observers added here, including
     * ActiveState in initViewModel, are registered with the relay's registry, and the relay
     * receives every lifecycle callback forwarded by the overrides below.
     */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return gameLifecycle.getRegistry();
    }

    /**
     * Inverts the flag, so success is sent as 0 and failure as 1. The text is encoded with
     * EventTracker.encode rather than escaped. A null str throws NullPointerException on getBytes
     * inside the GL-thread Runnable, and in that case no script is run.
     */
    public void getUserInfoResultCallCreator(final boolean z, final String str) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                int i = !z ? 1 : 0;
                String encode = EventTracker.encode(str.getBytes());
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder2.decode(new byte[]{}, 48) + (StringDecoder2.decode(new byte[]{}, 164) + i + StringDecoder2.decode(new byte[]{}, 189) + encode + StringDecoder2.decode(new byte[]{}, 198)) + StringDecoder.decode(new byte[]{}, 224));
            }
        });
    }

    /**
     * Binds the ActiveState singleton to this activity and adds it as an observer of getLifecycle.
     * onCreate calls this after registering with EventBus and before forwarding onCreate to the
     * relay. The key and pause/resume overrides depend on gameManager being set here.
     */
    public void initViewModel() {
        this.gameManager = ActiveState.getInstance();
        this.gameManager.initContext(this);
        getLifecycle().addObserver(this.gameManager);
    }

    /**
     * Uses the same success-as-0 mapping as getUserInfoResultCallCreator. The encoded payload is a
     * fixed string from StringDecoder2, because login passes no text on.
     */
    public void loginResultCallCreator(final boolean z) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                int i = !z ? 1 : 0;
                String encode = EventTracker.encode(StringDecoder2.decode(new byte[]{}, 54).getBytes());
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder2.decode(new byte[]{}, 179) + (StringDecoder2.decode(new byte[]{}, 115) + i + StringDecoder.decode(new byte[]{}, 235) + encode + StringDecoder.decode(new byte[]{}, 45)) + StringDecoder2.decode(new byte[]{}, 139));
            }
        });
    }

    /**
     * Lets the base class handle the result first, then forwards the same request code, result
     * code and intent to the relay along with this activity.
     */
    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        this.gameLifecycle.onActivityResult(this, i, i2, intent);
    }

    /**
     * Does not call super, so Activity's default back handling, finishing the activity, is not run
     * here. The relay alone decides what happens. onKeyDown and onKeyUp intercept the back key
     * themselves without calling super.
     */
    @Override 
    public void onBackPressed() {
        this.gameLifecycle.onBackPressed();
    }

    @Override 
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registered before initViewModel and the relay's onCreate. Events posted on the main
        // thread during those calls can therefore already reach the @Subscribe handlers.
        EventBus.getDefault().register(this);
        initViewModel();
        this.gameLifecycle.onCreate(bundle, this);
    }

    @Override
    public Cocos2dxGLSurfaceView onCreateView() {
        Cocos2dxGLSurfaceView cocos2dxGLSurfaceView = new Cocos2dxGLSurfaceView(this);
        // The arguments are red, green, blue, alpha, depth and stencil bit sizes: a 5-6-5 colour
        // buffer with no alpha, a 16-bit depth buffer and an 8-bit stencil buffer.
        cocos2dxGLSurfaceView.setEGLConfigChooser(5, 6, 5, 0, 16, 8);
        return cocos2dxGLSurfaceView;
    }

    @Override 
    public void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate. Without it, EventBus would keep a reference to
        // this activity and keep delivering events to it after destruction.
        EventBus.getDefault().unregister(this);
        this.gameLifecycle.onDestroy();
        if (!isTaskRoot()) {
        }
    }

    @Override 
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        // With keys disabled, every key, back included, returns false without reaching super, so
        // this activity handles none of them. onPause disables keys, and onResume restores them.
        if (!this.gameManager.getKeyEnable()) {
            return false;
        }
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(i, keyEvent);
        }
        // The back key is consumed at once, and the exit decision runs later through
        // MainThreadHandler. If ActiveState reports exit support, openExitGame runs. Otherwise the
        // application exit path runs directly, the same call the static applicationExit posts.
        MainThreadHandler.post(new Runnable() {
            @Override 
            public void run() {
                Logger2.d(StringDecoder.decode(new byte[]{}, 127), StringDecoder2.decode(new byte[]{}, 66));
                if (ActiveState.getInstance().isSupportExit()) {
                    Logger2.d(StringDecoder.decode(new byte[]{}, 143), StringDecoder2.decode(new byte[]{}, 56));
                    ActiveState.getInstance().openExitGame();
                    return;
                }
                Logger2.d(StringDecoder.decode(new byte[]{}, 47), StringDecoder2.decode(new byte[]{}, 174));
                ActiveState.getInstance().applicationExit();
            }
        });
        return true;
    }

    @Override 
    public boolean onKeyUp(int i, KeyEvent keyEvent) {
        if (!this.gameManager.getKeyEnable()) {
            return false;
        }
        // Mirrors onKeyDown. Non-back keys go to super, and the back key's up event is consumed
        // without action, because Activity's default onKeyUp for back would otherwise call
        // onBackPressed after onKeyDown already acted.
        if (i != KeyEvent.KEYCODE_BACK) {
            return super.onKeyUp(i, keyEvent);
        }
        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Forwards the new intent to the relay after super.onNewIntent. Reading getIntent() here
        // would still return the old intent unless setIntent is called elsewhere.
        this.gameLifecycle.onNewIntent(this, intent);
    }

    @Override 
    public void onPause() {
        super.onPause();
        // Disables keys as soon as the activity pauses, passing 0L. onKeyDown and onKeyUp then
        // ignore key events until onResume turns them back on.
        this.gameManager.setKeyEnable(false, 0L);
        this.gameLifecycle.onPause(this);
    }

    @Override 
    public void onResume() {
        super.onResume();
        // Restores key handling to whatever isKeyEnabledOnResume reports, passing 600L instead of
        // the 0L used on pause. If that reports false, keys stay off after resume.
        this.gameManager.setKeyEnable(this.gameManager.isKeyEnabledOnResume(), 600L);
        this.gameLifecycle.onResume(this);
    }

    /**
     * The lifecycle overrides call super first and then the relay, so the relay sees each event
     * after the Cocos2dxActivity base has handled it. onDestroy also unregisters from EventBus
     * before telling the relay.
     */
    @Override 
    public void onStart() {
        super.onStart();
        this.gameLifecycle.onStart();
    }

    @Override 
    public void onStop() {
        super.onStop();
        this.gameLifecycle.onStop();
    }

    @Override 
    public void onWindowFocusChanged(boolean z) {
        super.onWindowFocusChanged(z);
        this.gameLifecycle.onWindowFocusChanged(z);
    }

    /**
     * Logs both values on the main thread, then builds the script on the GL thread with str2
     * placed before str, both escaped. The caller therefore receives the second JSON field read in
     * openWxCustomer first.
     */
    public void openWxCustomerResultCallCreator(final String str, final String str2) {
        Logger2.d(StringDecoder2.decode(new byte[]{}, 209), StringDecoder2.decode(new byte[]{}, 200) + str + StringDecoder2.decode(new byte[]{}, 33) + str2);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                String str3 = StringDecoder2.decode(new byte[]{}, 133) + escapeJs(str2) + StringDecoder2.decode(new byte[]{}, 164) + escapeJs(str) + StringDecoder2.decode(new byte[]{}, 61);
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, 78) + str3 + StringDecoder2.decode(new byte[]{}, 175));
            }
        });
    }

    public void reportUserDataCallCreator(final String str, final int i, final String str2) {
        // str2 is logged at warning level before the GL hop. The fragment is chosen here too: i ==
        // 0 selects the first fixed value, and any other i, including negatives, selects the
        // second.
        Logger2.w(this.TAG, str2);
        final String str4 = i == 0 ? StringDecoder2.decode(new byte[]{}, 138) : StringDecoder2.decode(new byte[]{}, 111);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                // Both str and str2 are escaped rather than encoded. With escapeJs returning null
                // for null input, a null argument shows up as the text null.
                String str5 = StringDecoder2.decode(new byte[]{}, 100) + escapeJs(str) + StringDecoder2.decode(new byte[]{}, 11) + escapeJs(str2);
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder2.decode(new byte[]{}, 220) + (str4 + str5 + StringDecoder.decode(new byte[]{}, 68)));
            }
        });
    }

    public void requestCDKeyCallCreator(final String str, final String str2, final String str3) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                // The three values appear in the order str2, str, str3, all escaped, so the
                // callback's first argument is the middle parameter of this method.
                String str4 = StringDecoder2.decode(new byte[]{}, 156) + (StringDecoder2.decode(new byte[]{}, 30) + escapeJs(str2) + StringDecoder.decode(new byte[]{}, 116) + escapeJs(str) + StringDecoder2.decode(new byte[]{}, 157) + escapeJs(str3) + StringDecoder.decode(new byte[]{}, 218));
                Cocos2dxJavascriptJavaBridge.evalString(str4 + StringDecoder2.decode(new byte[]{}, 94));
            }
        });
    }

    public void requestCashInfoCallCreator(final int i, final int i2, final String str) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                // The two integers go in as decimal text, and the string payload goes through
                // EventTracker.encode. A null str throws NullPointerException on getBytes inside
                // the GL-thread Runnable.
                String encode = EventTracker.encode(str.getBytes());
                String prefix = StringDecoder.decode(new byte[]{}, 255);
                String body = StringDecoder2.decode(new byte[]{}, 144) + i + StringDecoder.decode(new byte[]{}, 200) + i2 + StringDecoder.decode(new byte[]{}, 122) + encode + StringDecoder.decode(new byte[]{}, 83);
                Cocos2dxJavascriptJavaBridge.evalString(prefix + body + StringDecoder2.decode(new byte[]{}, 66));
            }
        });
    }

    public void requestGameParamCallCreator(final String str, final int i) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                // Only the integer i is placed in the script text, between two fixed fragments.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, 193) + i + StringDecoder2.decode(new byte[]{}, 186));
            }
        });
    }

    public void requestHbGroupInfoCallCreator(final int i, final String str, final String str2) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                // Same shape as the invite, net cash and pvp callbacks: the integer goes in raw,
                // the label str is escaped, and the payload str2 is encoded. The fragments that
                // separate them differ from one callback to another.
                String encode = EventTracker.encode(str2.getBytes());
                String prefix = StringDecoder.decode(new byte[]{}, 1);
                String body = StringDecoder.decode(new byte[]{}, 43) + i + StringDecoder.decode(new byte[]{}, 189) + escapeJs(str) + StringDecoder2.decode(new byte[]{}, 84) + encode + StringDecoder.decode(new byte[]{}, 236);
                Cocos2dxJavascriptJavaBridge.evalString(prefix + body + StringDecoder.decode(new byte[]{}, 175));
            }
        });
    }

    public void requestIntegralDataCallCreator(final String str, final String str2) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Both strings are escaped and neither is encoded, unlike the cash and invite
                // callbacks.
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, 114) + escapeJs(str) + StringDecoder.decode(new byte[]{}, 142) + escapeJs(str2) + StringDecoder2.decode(new byte[]{}, 124));
            }
        });
    }

    public void requestInviteInfoCallCreator(final int i, final String str, final String str2) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                // The integer i goes in as decimal text, str is escaped, and str2 is encoded with
                // EventTracker.encode. requestNetCashInfoCallCreator and requestPvpInfoCallCreator
                // below follow the same order with their own fragments.
                String encode = EventTracker.encode(str2.getBytes());
                String prefix = StringDecoder2.decode(new byte[]{}, 110);
                String body = StringDecoder.decode(new byte[]{}, 80) + i + StringDecoder.decode(new byte[]{}, 211) + escapeJs(str) + StringDecoder.decode(new byte[]{}, 58) + encode + StringDecoder.decode(new byte[]{}, 58);
                Cocos2dxJavascriptJavaBridge.evalString(prefix + body + StringDecoder2.decode(new byte[]{}, 183));
            }
        });
    }

    public void requestNetCashInfoCallCreator(final int i, final String str, final String str2) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Shares the int, escaped label and encoded payload layout with
                // requestInviteInfoCallCreator. Only the fixed fragments around the values differ.
                String encode = EventTracker.encode(str2.getBytes());
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, 98) + (StringDecoder2.decode(new byte[]{}, 240) + i + StringDecoder2.decode(new byte[]{}, 21) + escapeJs(str) + StringDecoder2.decode(new byte[]{}, 241) + encode + StringDecoder2.decode(new byte[]{}, 119)) + StringDecoder2.decode(new byte[]{}, 87));
            }
        });
    }

    public void requestPvpInfoCallCreator(final int i, final String str, final String str2) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // Also follows the int, escaped label and encoded payload layout. A null str2
                // throws on getBytes before evalString runs.
                String encode = EventTracker.encode(str2.getBytes());
                Cocos2dxJavascriptJavaBridge.evalString(StringDecoder.decode(new byte[]{}, 12) + (StringDecoder2.decode(new byte[]{}, 39) + i + StringDecoder.decode(new byte[]{}, 217) + escapeJs(str) + StringDecoder2.decode(new byte[]{}, 98) + encode + StringDecoder.decode(new byte[]{}, 142)) + StringDecoder.decode(new byte[]{}, 55));
            }
        });
    }

    public void requestSurveyCallCreator(final String str, final String str2) {
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The survey state is read when the Runnable runs on the GL thread, not when this
                // method is called, so a change made in between is what gets sent. This is used
                // for ScriptEvent type 16 and for two of the String-marker branches.
                int surveyResState = ActiveState.getInstance().getSurveyResState();
                String encode = EventTracker.encode(str2.getBytes());
                String prefix = StringDecoder.decode(new byte[]{}, 162);
                // The state number goes first, then the encoded payload, then the escaped str, the
                // reverse of the parameter order.
                String body = StringDecoder.decode(new byte[]{}, 30) + surveyResState + StringDecoder.decode(new byte[]{}, 116) + encode + StringDecoder2.decode(new byte[]{}, 157) + escapeJs(str) + StringDecoder.decode(new byte[]{}, 218);
                Cocos2dxJavascriptJavaBridge.evalString(prefix + body + StringDecoder2.decode(new byte[]{}, 94));
            }
        });
    }

    public void unshippedCallCreator(final String str, final String str2) {
        // Logs both values at warning level on the main thread before scheduling the script. The
        // first value is escaped and the second is encoded.
        Logger2.w(this.TAG, StringDecoder2.decode(new byte[]{}, 191) + str + StringDecoder2.decode(new byte[]{}, 219) + str2);
        Cocos2dxHelper.runOnGLThread(new Runnable() {
            @Override 
            public void run() {
                String encode = EventTracker.encode(str2.getBytes());
                String prefix = StringDecoder2.decode(new byte[]{}, 241);
                String body = StringDecoder2.decode(new byte[]{}, 185) + escapeJs(str) + StringDecoder.decode(new byte[]{}, 241) + encode;
                Cocos2dxJavascriptJavaBridge.evalString(prefix + body + StringDecoder2.decode(new byte[]{}, 231));
            }
        });
    }

    /**
     * The overloads from here on share names with earlier methods but take different parameter
     * types. Java overload resolution picks between them by the argument types at each call.
     */
    public static void TJBonus(String str, int i, double d, int i2) {
        ActiveState.getInstance().bonus(str, i, d, i2);
    }

    public static void TJCustomEvent(String str, String str2) {
        ActiveState.getInstance().TJCustomEvent(str, str2);
    }

    /**
     * Does nothing for an empty or null str2. Otherwise str2 is parsed as a JSON object into a
     * string map, and any exception is caught and printed, so a malformed str2 sends no event.
     */
    public static void TJEventValue(String str, String str2, int i) {
        try {
            if (!TextUtils.isEmpty(str2)) {
                HashMap<String, String> hashMap = new HashMap<>();
                JSONObject jSONObject = new JSONObject(str2);
                Iterator<String> iterator = jSONObject.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next().toString();
                    // getString also returns text for non-string JSON values. For example,
                    // {"lvl":3} gives the map entry lvl=3.
                    String value = jSONObject.getString(key);
                    // Entries with an empty key are skipped. For example, {"a":"1","":"x"} gives
                    // the map {a=1}.
                    if (!TextUtils.isEmpty(key)) {
                        hashMap.put(key, value);
                    }
                }
                // Passing -1 as the value routes the map to TJCustomEvent. Any other value,
                // including 0, goes to TJEventValue with that value.
                if (i == -1) {
                    ActiveState.getInstance().TJCustomEvent(str, hashMap);
                } else {
                    ActiveState.getInstance().TJEventValue(str, hashMap, i);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void TJPay(String str, String str2, int i) {
        // Both strings are parsed with Double.parseDouble outside any try block. Malformed text
        // throws NumberFormatException and null throws NullPointerException, straight to the
        // caller. TJPayAndBuy below parses the same way.
        ActiveState.getInstance().TJPay(Double.parseDouble(str), Double.parseDouble(str2), i);
    }

    public static void TJPayAndBuy(String str, String str2, int i, String str3, int i2) {
        ActiveState.getInstance().TJPayAndBuy(Double.parseDouble(str), str2, i, Double.parseDouble(str3), i2);
    }

    public static void gameSystemLogin(String str, String str2, String str3, int i, int i2, int i3, int i4, String str4, String str5, String str6, String str7) {
        // Mirrors the HashMap overload with the same constant 1001 and empty leading string, but
        // passes a String where that overload passes a HashMap.
        ActiveState.getInstance().gameSystemLogin(1001, "", str, str2, str3, i, i2, i3, i4, str4, str5, str6, str7);
    }

    public static void gameSystemQuery(String str, String str2, String str3, String str4, int i, int i2, int i3, int i4, String str5, String str6, String str7, String str8) {
        // Uses the constant 1002 like the HashMap version of gameSystemQuery, with a String in
        // place of the map.
        ActiveState.getInstance().gameSystemLogin(1002, str, str2, str3, str4, i, i2, i3, i4, str5, str6, str7, str8);
    }

    public static void gameSystemReport(String str, int i, int i2, int i3, String str2, String str3, String str4) {
        // Uses the same constant 2001 as the HashMap overload, passing the caller's String where
        // that overload passes a map.
        ActiveState.getInstance().gameSystemReport(2001, str, i, i2, i3, str2, str3, str4);
    }

    public static void netCashLimitWithdraw(String str, int i, float f) {
        // Lets the caller choose the leading string that the two-parameter overload fills with a
        // fixed value.
        ActiveState.getInstance().netCashLimitWithdraw(str, i, f);
    }

    public static void netCashWithdraw(String str, int i, float f) {
        ActiveState.getInstance().netCashWithdraw(str, i, f);
    }

    public static void openAd(final String str, final int i, final int i2, final int i3, final int i4) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openAd(str, i, i2, i3, i4);
            }
        });
    }

    public static void openFeedback(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openFeedback(str);
            }
        });
    }

    /**
     * Unlike the five-parameter openYsAd, this overload calls openYsAdLimitSize and passes all six
     * arguments in their original order.
     */
    public static void openYsAd(final String str, final int i, final int i2, final int i3, final int i4, final int i5) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openYsAdLimitSize(str, i, i2, i3, i4, i5);
            }
        });
    }

    /**
     * Every orderPay overload posts a Runnable that calls the ActiveState.orderPay overload with
     * the same parameter list, passing the arguments unchanged and in order.
     */
    public static void orderPay(final int i, final int i2) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(i, i2);
            }
        });
    }

    public static void setGameSystemUrl(String str, String str2) {
        // Passes both strings straight through, where the one-argument overload fills the second
        // with a fixed value.
        ActiveState.getInstance().setGameSystemUrl(str, str2);
    }

    /**
     * Builds the whole map before posting, so the posted Runnable only ever sees a complete map.
     * Every JSON value is stored as text through getString. Malformed JSON is caught and printed,
     * and nothing is posted.
     */
    public static void share(String str) {
        try {
            JSONObject jSONObject = new JSONObject(str);
            Iterator<String> iterator = jSONObject.keys();
            final HashMap<String, String> hashMap = new HashMap<>();
            while (iterator.hasNext()) {
                String key = iterator.next();
                hashMap.put(key, jSONObject.getString(key));
            }
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    ActiveState.getInstance().share(hashMap);
                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static void TJCustomEvent(String str, HashMap<String, String> hashMap) {
        ActiveState.getInstance().TJCustomEvent(str, hashMap);
    }

    public static void gameSystemQuery(String str) {
        // Fills every slot except the leading string with empty strings and zeros, so a query
        // needs only that one value.
        ActiveState.getInstance().gameSystemLogin(1002, str, "", "", "", 0, 0, 0, 0, "", "", "", "");
    }

    public static void openFeedback(final String str, final String str2) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().openFeedback(str, str2);
            }
        });
    }

    public static void orderPay(final int i, final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(i, str);
            }
        });
    }

    public static void orderPay(final int i, final int i2, final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(i, i2, str);
            }
        });
    }

    public static void orderPay(final int i, final int i2, final int i3, final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(i, i2, i3, str);
            }
        });
    }

    public static void orderPay(final int i, final int i2, final String str, final String str2, final int i3, final String str3, final String str4, final String str5) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(i, i2, str, str2, i3, str3, str4, str5);
            }
        });
    }

    public static void orderPay(final int i, final int i2, final String str, final String str2, final int i3, final String str3, final String str4, final String str5, final String str6) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(i, i2, str, str2, i3, str3, str4, str5, str6);
            }
        });
    }

    /**
     * Posts the map reference as given. Changes the caller makes to the map before the Runnable
     * runs are seen by ActiveState.orderPay.
     */
    public static void orderPay(final HashMap<String, String> hashMap) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(hashMap);
            }
        });
    }

    public static void orderPay(final int i, final HashMap<String, String> hashMap) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(i, hashMap);
            }
        });
    }

    /**
     * Same posting pattern, here for a flag and a string, passed through unchanged.
     */
    public static void orderPay(final boolean z, final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(z, str);
            }
        });
    }

    /**
     * The single-String form of orderPay, posted the same way as the other overloads.
     */
    public static void orderPay(final String str) {
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                ActiveState.getInstance().orderPay(str);
            }
        });
    }
}
