/*
 * Fans out app, activity, level, payment and custom event calls to a list of TrackerListener
 * objects, and passes some of those events on to KeyBehaviorReporter. The listener list is filled
 * by applicationAttachBaseContext from class names found in XML config entries, so listener calls
 * made before it reach no listener. init runs at most once per instance: it calls each listener's
 * init, then sends one or two startup events. Most methods just loop over the listeners. event,
 * failLevel, finishLevel, startLevel and setPlayerLevel also build a behavior name or map and send
 * it through reportBehavior, which checks only once whether the reporter can be obtained.
 */
package com.talmetec.hub;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.device.identity.DeviceInfo;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.opengles.GL10;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import app.ad.promo.util.file.FileHelperBase;
import app.ad.promo.util.net.AssetPayloadLoader;
import app.ad.promo.util.net.SessionTimer;
import app.ad.promo.util.net.PrefsStore;
import app.ad.analytics.KeyBehaviorReporter;
import app.ad.listener.TrackerListener;
import app.cache.facade.PageCacheFacade;

public class EventHub extends FileHelperBase {
    /**
     * Filled only by loadListener, in the order names were read. Every forwarding method walks it
     * in that order.
     */
    private final List<TrackerListener> listeners = new ArrayList();
    /**
     * Three states: -1 means not yet checked, 0 means the check was tried and threw, 1 means
     * KeyBehaviorReporter is usable. The value is set to 0 before the attempt, so a throw leaves
     * it at 0 and the check is never retried.
     */
    private int initState = -1;
    /**
     * Makes init a one-time call. The flag is set before any listener runs, so a second call
     * returns at once even if the first failed partway.
     */
    private boolean initialized = false;

    // Reads listener class names from the XML config entries and instantiates each one
    private void loadRemoteListeners(Context context) {
        List<String> classNames = new ArrayList();
        try {
            // A null or empty result returns here, so no listener is loaded and every forwarding
            // method becomes a no-op.
            List<String> configValues = AssetPayloadLoader.loadEntries(context, PageCacheFacade.shared().getPage(StringDecoder.decode(new byte[0], 27)));
            if (configValues == null || configValues.size() == 0) {
                return;
            }
            for (String str : configValues) {
                // Each config string is parsed as its own XML document from its default-charset
                // bytes. A SAXException on one entry ends the loop, so later entries are skipped,
                // but names collected so far are still loaded below.
                Element documentElement = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(str.getBytes())).getDocumentElement();
                if (documentElement != null) {
                    // Only the first element with the decoded tag name in each document is used.
                    // Documents without it add nothing.
                    Element element = (Element) documentElement.getElementsByTagName(StringDecoder.decode(new byte[0], 65)).item(0);
                    // Names repeated across entries are loaded only once per call.
                    if (element != null && !classNames.contains(element.getTextContent())) {
                        classNames.add(element.getTextContent());
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e2) {
            e2.printStackTrace();
        } catch (SAXException e3) {
            e3.printStackTrace();
        }
        // Sits outside the try, so it runs after a caught exception with whatever names were
        // gathered.
        for (String str2 : classNames) {
            loadListener(str2, context);
        }
    }

    /**
     * Loads the named class with this class's own loader and creates it with its no-arg
     * constructor, but only if it implements TrackerListener. A missing class, a failed
     * constructor or any other exception is swallowed, so that name simply adds no listener. A
     * null name is ignored.
     */
    private void loadListener(String str, Context context) {
        if (str != null) {
            ClassLoader classLoader = getClass().getClassLoader();
            try {
                Class cls = TrackerListener.class;
                Class loadClass = classLoader.loadClass(str);
                if (cls.isAssignableFrom(loadClass)) {
                    TrackerListener trackerListener = (TrackerListener) loadClass.newInstance();
                    this.listeners.add(trackerListener);
                }
            } catch (Exception unused) {
            }
        }
    }

    public static EventHub getInstance() {
        // The shared instance comes from FileHelperBase.getInstance given this class, cast to
        // EventHub.
        return (EventHub) FileHelperBase.getInstance(EventHub.class);
    }

    /**
     * Sends a behavior event to KeyBehaviorReporter once it has been obtained without error. The
     * first call does the check and every later call reuses the stored result.
     */
    public void reportBehavior(String str, HashMap<String, String> hashMap) {
        if (this.initState == -1) {
            this.initState = 0;
            try {
                KeyBehaviorReporter.getInstance();
                this.initState = 1;
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        // With initState 0 after a failed check, every later behavior report is silently dropped.
        if (this.initState == 1) {
            KeyBehaviorReporter.getInstance().keyBehaviorEvent(str, hashMap);
        }
    }

    public void activityOnActivityResult(Activity activity, int i, int i2, Intent intent) {
        for (TrackerListener listener : this.listeners) {
            listener.onActivityResult(activity, i, i2, intent);
        }
    }

    public void activityOnNewIntent(Intent intent) {
    }

    public void activityOnCreate(Activity activity) {
        for (TrackerListener listener : this.listeners) {
            listener.onCreate(activity);
        }
    }

    public void activityOnDestroy(Activity activity) {
        for (TrackerListener listener : this.listeners) {
            listener.onDestroy(activity);
        }
    }

    public void activityOnPause(Activity activity) {
        for (TrackerListener listener : this.listeners) {
            listener.onPause(activity);
        }
    }

    public void activityOnResume(Activity activity) {
        for (TrackerListener listener : this.listeners) {
            listener.onResume(activity);
        }
    }

    /**
     * Listeners must exist before they are notified, so the config is read first. Each call reads
     * the config again and appends whatever loadListener creates.
     */
    public void applicationAttachBaseContext(Application application, Context context) {
        loadRemoteListeners(application);
        for (TrackerListener listener : this.listeners) {
            listener.applicationAttachBaseContext(application);
        }
    }

    public void applicationOnCreate(Application application) {
        for (TrackerListener listener : this.listeners) {
            listener.applicationOnCreate(application);
        }
    }

    public void bonus(double d, int i) {
        for (TrackerListener listener : this.listeners) {
            listener.bonus(d, i);
        }
    }

    public void bonus(String str, int i, double d, int i2) {
        for (TrackerListener listener : this.listeners) {
            listener.bonus(str, i, d, i2);
        }
    }

    public void buy(String str, int i, double d) {
        for (TrackerListener listener : this.listeners) {
            listener.buy(str, i, d);
        }
    }

    public void crashUpload(String str, HashMap<String, Object> hashMap) {
        // The try wraps the whole loop, so a Throwable from one listener skips the listeners after
        // it but does not reach the caller.
        try {
            for (TrackerListener listener : this.listeners) {
                listener.crashUpload(str, hashMap);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void event(Context context, String str) {
        // TextUtils.isEmpty is true for null too. Empty, null or unprefixed names go straight to
        // the listeners and to reportBehavior with no map. Prefixed names get timing values and go
        // through the map overload instead.
        if (TextUtils.isEmpty(str) || !str.startsWith(StringDecoder.decode(new byte[0], 80))) {
            for (TrackerListener listener : this.listeners) {
                listener.event(context, str);
            }
            reportBehavior(str, null);
            return;
        }
        // Prefixed events carry the elapsed session time, capped at 40
        HashMap hashMap = new HashMap();
        // With elapsed 25, key 222 holds "25". With elapsed 90, key 239 holds "40" and key 238
        // holds a second decoded value. In both cases key 244 holds the real elapsed value, such
        // as "90".
        int elapsedSeconds = SessionTimer.getInstance().getElapsedSeconds();
        if (elapsedSeconds > 40) {
            StringBuilder sb = new StringBuilder();
            sb.append("");
            sb.append(40);
            hashMap.put(StringDecoder2.decode(new byte[0], 239), sb.toString());
            hashMap.put(StringDecoder2.decode(new byte[0], 238), StringDecoder.decode(new byte[0], 113));
        } else {
            StringBuilder sb2 = new StringBuilder();
            sb2.append("");
            sb2.append(elapsedSeconds);
            hashMap.put(StringDecoder.decode(new byte[0], 222), sb2.toString());
        }
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(elapsedSeconds);
        hashMap.put(StringDecoder2.decode(new byte[0], 244), sb3.toString());
        // On this path listeners receive only the map form of event, never the single-argument
        // form.
        event(context, str, hashMap);
    }

    public void event(Context context, String str, String str2) {
        // A null value falls back to the plain event, which may add timing values if the name is
        // prefixed.
        if (str2 == null) {
            event(context, str);
            return;
        }
        for (TrackerListener listener : this.listeners) {
            listener.event(context, str, str2);
        }
        // The reporter gets a one-entry map from the event name to its value, so ("score", "12")
        // becomes {score=12}.
        HashMap hashMap = new HashMap(1);
        hashMap.put(str, str2);
        reportBehavior(str, hashMap);
    }

    public void event(Context context, String str, HashMap<String, String> hashMap) {
        try {
            // A null map makes this copy throw a NullPointerException, which is caught, so nothing
            // is sent. Each listener and the reporter get separate copies, so one listener
            // changing its map cannot affect the others.
            HashMap hashMap2 = new HashMap(hashMap);
            for (TrackerListener listener : this.listeners) {
                listener.event(context, str, new HashMap(hashMap2));
            }
            reportBehavior(str, new HashMap(hashMap2));
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void eventValue(Context context, String str, HashMap<String, String> hashMap, int i) {
        // Unlike event, this passes the caller's map itself to every listener and reports nothing
        // to KeyBehaviorReporter.
        for (TrackerListener listener : this.listeners) {
            listener.eventValue(context, str, hashMap, i);
        }
    }

    public void failLevel(String str, String str2) {
        for (TrackerListener listener : this.listeners) {
            listener.failLevel(str, str2);
        }
        StringBuilder sb = new StringBuilder();
        // The behavior name is a decoded prefix followed by the level name. The second argument
        // goes only to the listeners.
        sb.append(StringDecoder.decode(new byte[0], 56));
        sb.append(str);
        reportBehavior(sb.toString(), null);
    }

    public void finishLevel(String str, String str2) {
        for (TrackerListener listener : this.listeners) {
            listener.finishLevel(str, str2);
        }
        StringBuilder sb = new StringBuilder();
        // Builds the same kind of name as failLevel but with a different decoded prefix, and
        // likewise sends the second argument only to the listeners.
        sb.append(StringDecoder.decode(new byte[0], 230));
        sb.append(str);
        reportBehavior(sb.toString(), null);
    }

    public void init(Context context) {
        if (!this.initialized) {
            this.initialized = true;
            for (TrackerListener listener : this.listeners) {
                listener.init(context);
            }
            // When the stored int is 0, its default, a preference is set to 1 and an extra startup
            // event is sent before the one sent on every first init.
            if (PrefsStore.getInt(StringDecoder2.decode(new byte[0], 200), 0) == 0) {
                PrefsStore.putInt(StringDecoder2.decode(new byte[0], 57), 1);
                event(context, StringDecoder2.decode(new byte[0], 111));
            }
            event(context, StringDecoder.decode(new byte[0], 213));
        }
    }

    public void limitedEvent(Context context, String str, HashMap<String, String> hashMap) {
        // A null map is replaced with a new one, so device values are always attached.
        if (hashMap == null) {
            hashMap = new HashMap();
        }
        String str2 = DeviceInfo.getModel();
        // Device values are written into the caller's map itself, not a copy. The numbers are
        // turned into strings, so a battery level of 80 is stored as "80".
        hashMap.put(StringDecoder2.decode(new byte[0], 73), str2);
        StringBuilder sb = new StringBuilder();
        sb.append("");
        sb.append(DeviceInfo.getMusicVolume());
        hashMap.put(StringDecoder2.decode(new byte[0], 176), sb.toString());
        StringBuilder sb2 = new StringBuilder();
        sb2.append("");
        sb2.append(DeviceInfo.getChargingState());
        hashMap.put(StringDecoder2.decode(new byte[0], 158), sb2.toString());
        StringBuilder sb3 = new StringBuilder();
        sb3.append("");
        sb3.append(DeviceInfo.getBatteryLevel());
        hashMap.put(StringDecoder2.decode(new byte[0], 230), sb3.toString());
        // The same map object goes to every listener, and nothing is sent to reportBehavior.
        for (TrackerListener listener : this.listeners) {
            listener.event(context, str, hashMap);
        }
    }

    public void onPageEnd(String str) {
        for (TrackerListener listener : this.listeners) {
            listener.onPageEnd(str);
        }
    }

    public void onPageStart(String str) {
        for (TrackerListener listener : this.listeners) {
            listener.onPageStart(str);
        }
    }

    public void pay(double d, double d2, int i) {
        for (TrackerListener listener : this.listeners) {
            listener.pay(d, d2, i);
        }
    }

    public void pay(double d, String str, int i, double d2, int i2) {
        for (TrackerListener listener : this.listeners) {
            listener.pay(d, str, i, d2, i2);
        }
    }

    public void profileSignIn(String str) {
        for (TrackerListener listener : this.listeners) {
            listener.profileSignIn(str);
        }
    }

    public void profileSignIn(String str, String str2) {
        for (TrackerListener listener : this.listeners) {
            listener.profileSignIn(str, str2);
        }
    }

    public void profileSignOff() {
        for (TrackerListener listener : this.listeners) {
            listener.profileSignOff();
        }
    }

    public void realTimeUpload(String str, HashMap<String, Object> hashMap) {
        // As in crashUpload, a Throwable from one listener stops the remaining ones and is only
        // printed.
        try {
            for (TrackerListener listener : this.listeners) {
                listener.realTimeUpload(str, hashMap);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    public void setAccountId(String str) {
        for (TrackerListener listener : this.listeners) {
            listener.setAccountId(str);
        }
    }

    public void setFirstLaunchEvent(Context context, List<String> list) {
        for (TrackerListener listener : this.listeners) {
            listener.setFirstLaunchEvent(context, list);
        }
    }

    public void setOpenGLContext(GL10 gl10) {
        for (TrackerListener listener : this.listeners) {
            listener.setOpenGLContext(gl10);
        }
    }

    public void setPlayerLevel(int i) {
        for (TrackerListener listener : this.listeners) {
            listener.setPlayerLevel(i);
        }
        StringBuilder sb = new StringBuilder();
        // The level number is appended after a decoded prefix, so level 7 is reported as that
        // prefix followed by "7".
        sb.append(StringDecoder2.decode(new byte[0], 29));
        sb.append(i);
        reportBehavior(sb.toString(), null);
    }

    public void startLevel(String str) {
        for (TrackerListener listener : this.listeners) {
            listener.startLevel(str);
        }
        StringBuilder sb = new StringBuilder();
        // Reported as a decoded prefix plus the level name, like finishLevel and failLevel, each
        // with its own prefix.
        sb.append(StringDecoder.decode(new byte[0], 182));
        sb.append(str);
        reportBehavior(sb.toString(), null);
    }

    public void trackCommonParameter(Map<String, Object> map) {
        // Every listener receives the same map object, so a change made by one listener is seen by
        // the ones after it.
        for (TrackerListener listener : this.listeners) {
            listener.trackCommonParameter(map);
        }
    }

    public void trackCustomParameter(String str) {
        for (TrackerListener listener : this.listeners) {
            listener.trackCustomParameter(str);
        }
    }

    public void use(String str, int i, double d) {
        for (TrackerListener listener : this.listeners) {
            listener.use(str, i, d);
        }
    }
}
