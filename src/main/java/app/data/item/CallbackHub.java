/*
 * Lazily created singleton that holds one ResponseListener and forwards boolean responses to it.
 */
package app.data.item;

import app.internal.util.asset.StringDecoder;

public class CallbackHub {
    public static CallbackHub instance;
    public ResponseListener listener;

    public CallbackHub() {
        // decoded value is not used
        StringDecoder.packageTag(new byte[]{}, 134);
        listener = null;
    }

    public static CallbackHub getInstance() {
        if (instance == null) {
            instance = new CallbackHub();
        }
        return instance;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    /**
     * Calls the listener directly, so setListener must first be given a non-null listener or this
     * throws NullPointerException.
     */
    public void dispatchResponse(boolean response) {
        listener.onResponse(response);
    }

    public interface ResponseListener {
        void onResponse(boolean response);
    }
}
