/*
 * Gives every TrackerListener method an empty body, so an adapter subclass overrides only the
 * calls its SDK takes, and all the others are dropped.
 */
package app.analytics;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;

import app.ad.listener.TrackerListener;

/** Base of the analytics SDK adapters: the hub's calls an adapter does not take do nothing. */
public abstract class SdkAdapter implements TrackerListener {
    @Override
    public void applicationAttachBaseContext(Application application) {
    }

    @Override
    public void applicationOnCreate(Application application) {
    }

    @Override
    public void eventValue(Context context, String event, HashMap<String, String> params, int value) {
    }

    /**
     * The two bonus overloads are separate methods, so overriding one leaves the other empty.
     */
    @Override
    public void bonus(double amount, int source) {
    }

    @Override
    public void bonus(String item, int count, double price, int source) {
    }

    @Override
    public void buy(String item, int count, double price) {
    }

    @Override
    public void use(String item, int count, double price) {
    }

    /**
     * Crash and real-time uploads take Object-valued maps, unlike the String-valued map of
     * eventValue.
     */
    @Override
    public void crashUpload(String event, HashMap<String, Object> params) {
    }

    @Override
    public void realTimeUpload(String event, HashMap<String, Object> params) {
    }

    /**
     * Nothing here ties startLevel to failLevel or finishLevel, so a subclass that pairs them
     * keeps its own state.
     */
    @Override
    public void failLevel(String level, String reason) {
    }

    @Override
    public void finishLevel(String level, String reason) {
    }

    @Override
    public void startLevel(String level) {
    }

    @Override
    public void setPlayerLevel(int level) {
    }

    @Override
    public void onPageStart(String page) {
    }

    @Override
    public void onPageEnd(String page) {
    }

    @Override
    public void profileSignIn(String id) {
    }

    /**
     * This overload does not delegate to the one-argument profileSignIn, so a subclass overrides
     * each one it needs.
     */
    @Override
    public void profileSignIn(String provider, String id) {
    }

    @Override
    public void profileSignOff() {
    }

    @Override
    public void setAccountId(String id) {
    }

    @Override
    public void setFirstLaunchEvent(Context context, List<String> events) {
    }

    /**
     * This base keeps no reference to the GL10 handle it is given.
     */
    @Override
    public void setOpenGLContext(GL10 gl) {
    }

    @Override
    public void trackCommonParameter(Map<String, Object> params) {
    }

    @Override
    public void trackCustomParameter(String params) {
    }
}
