/*
 * Counts occurrences of one specific event in Prefs and passes that event to a listener when its
 * name is in an allowed list. track is the entry point: it logs the call, checks the event, calls
 * incrementTotal and then incrementCount, and only then reads the listener and allowedEvents
 * fields. Those fields are filled by setListener and setAllowedEvents. State is held in one lazily
 * created shared instance plus integer counters saved in Prefs.
 */
package app.analytics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;

import app.ad.promo.util.net.Logger2;
import app.ad.promo.util.net.Prefs;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class AppHolder {
    public ArrayList<String> allowedEvents;
    public Analytics.AppointEventListener listener;

    /**
     * Created on the first getInstance call and reused afterwards, so the listener and allowed
     * list stay set for the life of the process.
     */
    public static AppHolder instance;

    public static AppHolder getInstance() {
        if (instance == null) {
            instance = new AppHolder();
        }
        return instance;
    }

    public void track(String event, HashMap<String, String> name_value) {
        String message = StringDecoder.decode(new byte[]{}, 181) + event + StringDecoder2.decode(new byte[]{}, 201) + name_value;
        Logger2.log(StringDecoder2.decode(new byte[]{}, 43), message);
        // only the matching event updates the counters and reaches the listener
        if (StringDecoder2.decode(new byte[]{}, 207).equals(event) && name_value != null) {
            incrementTotal(name_value);
            incrementCount(name_value);
            // The counters are already updated at this point, so the event is still counted when
            // no listener is set or the list leaves it out.
            if (allowedEvents != null && allowedEvents.contains(event) && listener != null) {
                listener.onEvent(event, name_value);
            }
        }
    }

    public final void incrementCount(HashMap<String, String> name_value) {
        String message = StringDecoder.decode(new byte[]{}, 246) + name_value;
        Logger2.log(StringDecoder2.decode(new byte[]{}, 56), message);
        String name = name_value.get(StringDecoder.decode(new byte[]{}, 254));
        String value = name_value.get(StringDecoder.decode(new byte[]{}, 234));
        // A missing or empty value, or one equal to a fixed excluded string, leaves this counter
        // unchanged.
        if (!TextUtils.isEmpty(value) && !StringDecoder.decode(new byte[]{},2).equals(value)) {
            // Prefs returns a default of 0, so the first counted occurrence of a name stores 1. A
            // null name is joined into the key as the text null by string concatenation.
            int count = Prefs.getInt(StringDecoder2.decode(new byte[]{}, 54)  + name, 0);
            count++;
            Prefs.putInt(StringDecoder2.decode(new byte[]{}, 209) + name, count);
        }
    }

    public final void incrementTotal(HashMap<String, String> name_value) {
        String message = StringDecoder.decode(new byte[]{}, 226) + name_value;
        Logger2.log(StringDecoder2.decode(new byte[]{}, 88), message);
        String name = name_value.get(StringDecoder2.decode(new byte[]{}, 88));
        int count = Prefs.getInt(StringDecoder.decode(new byte[]{}, 221) + name, 0);
        count++;
        Prefs.putInt(StringDecoder.decode(new byte[]{}, 230) + name, count);
    }

    public void setListener(Analytics.AppointEventListener listener) {
        String message = StringDecoder2.decode(new byte[]{}, 35) + listener;
        Logger2.log(StringDecoder.decode(new byte[]{}, 184), message);
        // A null argument is ignored, so once a listener is set it cannot be cleared through this
        // method.
        if (listener != null) {
            this.listener = listener;
        }
    }

    public void setAllowedEvents(ArrayList<String> allowedEvents) {
        String message = StringDecoder2.decode(new byte[]{}, 66) + allowedEvents;
        Logger2.log(StringDecoder.decode(new byte[]{}, 227), message);
        // A null or empty list keeps the previous one, so the allowed list can be replaced here
        // but never emptied.
        if (allowedEvents != null && allowedEvents.size() > 0) {
            this.allowedEvents = allowedEvents;
        }
    }
}
