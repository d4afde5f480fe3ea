/*
 * Makes a JavaScript-enabled WebView its whole screen and loads the url of any ShareItem among the
 * start Intent's extras.
 */
package com.browser;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.Collections;

import app.share.ShareItem;

/** Shows the page of the ShareItem it is started with, sent with the item's referer. */
public class WebViewActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps links loading inside this WebView.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Bundle extras = getIntent().getExtras();
        if (extras == null) {
            // With no extras, the page stays blank.
            return;
        }
        // The Bundle needs the app's class loader to rebuild a ShareItem.
        extras.setClassLoader(ShareItem.class.getClassLoader());
        for (String key : extras.keySet()) {
            if (extras.get(key) instanceof ShareItem) {
                ShareItem item = (ShareItem) extras.get(key);
                // Every ShareItem extra is loaded, each load replacing the last. The Referer
                // header is sent only when appContext is not empty.
                webView.loadUrl(item.url, TextUtils.isEmpty(item.appContext)
                        ? Collections.<String, String>emptyMap() : Collections.singletonMap("Referer", item.appContext));
            }
        }
    }
}
