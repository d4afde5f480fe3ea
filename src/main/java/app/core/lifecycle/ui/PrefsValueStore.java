/*
 * A lazily created singleton that reads and writes string values in PrefsStore, under keys decoded
 * fresh on every call. Each write prefixes its value with an empty string, so an int becomes its
 * decimal text and a null String is stored as "null". Reads return an empty string when the key is
 * absent.
 */
package app.core.lifecycle.ui;

import android.content.Context;

import app.ad.promo.util.net.PrefsStore;
import app.internal.util.asset.StringDecoder;

public class PrefsValueStore {
    public static PrefsValueStore instance = null;

    /**
     * The context parameter is not used. The first call creates the instance, and later calls
     * return that same object.
     */
    public static PrefsValueStore getInstance(Context context) {
        if (instance == null) {
            instance = new PrefsValueStore();
        }
        return instance;
    }

    public String readString() {
        String str = StringDecoder.decodeString(new byte[]{}, 13);
        return PrefsStore.getString(str, "");
    }

    public String readFallbackString() {
        String key = StringDecoder.decodeString(new byte[]{}, 83);
        return PrefsStore.getString(key, "");
    }

    public void writeString(String value) {
        String key = StringDecoder.decodeString(new byte[]{}, 16);
        PrefsStore.putString(key, "" + value);
    }

    public void writeInt(int value) {
        String key = StringDecoder.decodeString(new byte[]{}, 243);
        // For example, 42 is stored as the string "42", so readers get text back rather than an
        // int.
        PrefsStore.putString(key, "" + value);
    }

    public void writeText(String value) {
        String key = StringDecoder.decodeString(new byte[]{}, 67);
        PrefsStore.putString(key, "" + value);
    }
}
