package com.android.vinterface.net;

/** The answer of an HTTP request of the "V" adapters: the response text, or null. */
public interface HttpClient {
    interface HttpCallback {
        void onRequestFinish(String response);
    }
}
