/*
 * Wraps the shared HttpRequestExecutor client so callers get a plain text result through
 * HttpClient.HttpCallback. Each method starts an asynchronous request carrying the caller's tag
 * and, when it finishes, passes the response text to the callback, or null when no response object
 * arrived.
 */
package com.android.vinterface.net

import app.http.client.HttpRequestClient
import app.ad.promo.util.http.HttpRequestExecutor
import app.http.client.HttpResponse
import kotlin.jvm.JvmStatic

object HttpClientManager {
    @JvmStatic
    fun getDataAsync(url: String, tag: String, httpCallback: HttpClient.HttpCallback) {
        // Goes through postFormAsync with null as the form argument; the result handling matches
        // postDataAsync.
        HttpRequestExecutor.getClient().postFormAsync(url, null, object : HttpRequestClient.ResponseCallback() {
            override fun onRequestFinish(response: HttpResponse?) {
                response?.let {
                    httpCallback.onRequestFinish(it.text)
                } ?: run {
                    httpCallback.onRequestFinish(null)
                }
            }
        }, tag)
    }

    @JvmStatic
    fun postDataAsync(url: String, tag: String, httpCallback: HttpClient.HttpCallback) {
        // Posts an empty text body.
        HttpRequestExecutor.getClient().postTextAsync(url, "", object : HttpRequestClient.ResponseCallback() {
            override fun onRequestFinish(response: HttpResponse?) {
                response?.let {
                    httpCallback.onRequestFinish(it.text)
                } ?: run {
                    httpCallback.onRequestFinish(null)
                }
            }
        }, tag)
    }
}
