/*
 * Lists every callback a plugin must handle: app and Activity lifecycle, custom events, virtual
 * currency (bonus, buy, use, pay), level progress, page views, player level, account sign-in and
 * sign-off, raw uploads and common parameters. It has no default methods, so a concrete plugin
 * defines them all.
 */
package app.ad.listener;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

/** An analytics plugin of the event hub: each call the hub fans out to its plugins. */
public interface TrackerListener {
    boolean init(Context context);

    void onCreate(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onDestroy(Activity activity);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void applicationAttachBaseContext(Application application);

    void applicationOnCreate(Application application);

    /**
     * The four event overloads differ only in payload: none, a label, a String map, or a String
     * map with an int value.
     */
    void event(Context context, String event);

    void event(Context context, String event, String label);

    void event(Context context, String event, HashMap<String, String> params);

    void eventValue(Context context, String event, HashMap<String, String> params, int value);

    void bonus(double amount, int source);

    /**
     * The item form of bonus takes an item, count and unit price along with the source, whereas
     * the other form takes only an amount.
     */
    void bonus(String item, int count, double price, int source);

    void buy(String item, int count, double price);

    void use(String item, int count, double price);

    void pay(double cash, double coin, int source);

    /**
     * The longer pay form carries an order id, a pay channel, the real amount and a pay type.
     */
    void pay(double amount, String orderId, int payChannel, double amountReal, int payType);

    /**
     * The two upload methods take Object-valued maps, unlike the String maps of the event
     * overloads.
     */
    void crashUpload(String event, HashMap<String, Object> params);

    void realTimeUpload(String event, HashMap<String, Object> params);

    void failLevel(String level, String reason);

    void finishLevel(String level, String reason);

    void startLevel(String level);

    void setPlayerLevel(int level);

    void onPageStart(String page);

    void onPageEnd(String page);

    void profileSignIn(String id);

    void profileSignIn(String provider, String id);

    void profileSignOff();

    void setAccountId(String id);

    void setFirstLaunchEvent(Context context, List<String> events);

    /**
     * Receives the GL10 interface from the Khronos OpenGL ES bindings.
     */
    void setOpenGLContext(GL10 gl);

    void trackCommonParameter(Map<String, Object> params);

    void trackCustomParameter(String params);
}
