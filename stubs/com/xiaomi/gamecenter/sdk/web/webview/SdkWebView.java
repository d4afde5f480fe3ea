/*
 * Stand-in for the game-center SDK's web page: a WebView with the page's own back history. The back key goes
 * through the SDK's BackKeyListener of this tree; with its history off, the back key closes the page's screen.
 */
package com.xiaomi.gamecenter.sdk.web.webview;

import android.app.Activity;
import android.webkit.WebView;

import java.util.ArrayDeque;
import java.util.Deque;

public class SdkWebView {
    public final History history = new History();
    private final WebView webView;
    private boolean backHistoryEnabled;

    public SdkWebView(Activity activity, boolean backHistoryEnabled) {
        this.webView = new WebView(activity);
        this.backHistoryEnabled = backHistoryEnabled;
        webView.setOnKeyListener(new BackKeyListener(this));
    }

    public static boolean isBackHistoryEnabled(SdkWebView view) {
        return view.backHistoryEnabled;
    }

    public WebView getWebView() {
        return webView;
    }

    public void loadUrl(String url) {
        history.urls.push(url);
        webView.loadUrl(url);
    }

    public void loadHistoryUrl(String url) {
        webView.loadUrl(url);
    }

    public void handleBackKey(String reason) {
        ((Activity) webView.getContext()).finish();
    }

    /** The pages loaded, newest first. */
    public static class History {
        private final Deque<String> urls = new ArrayDeque<>();

        /** Drops the page shown and gives the one before it, or null. */
        public String gobackHistory() {
            if (urls.size() < 2) {
                return null;
            }
            urls.pop();
            return urls.peek();
        }
    }
}
