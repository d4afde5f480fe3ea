/*
 * Sends HTTP requests through HttpURLConnection and returns response bodies as strings, or null
 * when any step fails. postBytes writes a raw byte payload with headers built from remote
 * credentials, the clock, network type and client info. post and get both go through request,
 * which turns a parameter map into a query string via buildQuery and can add a signature computed
 * by sign. isReachable separately probes a URL, following up to three redirects by hand. Each
 * connection uses the shared connect and read timeouts and is closed in a finally block.
 */
package com.xiaomi.onetrack.http;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.HashUtils;
import com.xiaomi.onetrack.crypto.RemoteConfig;
import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

/**
 * Holds only static helpers; the private constructor below prevents instances.
 */
public class HttpUtils {
    private static String TAG = StringDecoder.decode(new byte[]{}, 81);
    /**
     * Caps the redirect hops isReachable follows; reaching the cap ends the probe as reachable.
     */
    private static final int MAX_REDIRECTS = 3;
    private static final String TEXT_203 = StringDecoder.decode(new byte[]{}, 203);
    private static final String TEXT_42 = StringDecoder2.decode(new byte[]{}, 42);
    private static final String TEXT_67 = StringDecoder.decode(new byte[]{}, 67);
    private static final String TEXT_64 = StringDecoder.decode(new byte[]{}, 64);
    private static final String TEXT_29 = StringDecoder2.decode(new byte[]{}, 29);
    private static final String TEXT_123 = StringDecoder.decode(new byte[]{}, 123);
    /**
     * Both timeouts are in milliseconds and apply to every connection opened here, so a stalled
     * server holds a caller for about 10 s while connecting and up to 15 s on each blocking read.
     */
    public static final int CONNECT_TIMEOUT = 10 * 1000;   // 10s
    public static final int READ_TIMEOUT = 15 * 1000;      // 15s
    public static final String TEXT_49 = StringDecoder.decode(new byte[]{}, 49);
    public static final String TEXT_214 = StringDecoder.decode(new byte[]{}, 214);
    public static final String TEXT_72 = StringDecoder2.decode(new byte[]{}, 72);
    public static final String TEXT_20 = StringDecoder.decode(new byte[]{}, 20);
    public static final String TEXT_218 = StringDecoder.decode(new byte[]{}, 218);

    private HttpUtils() {}

    /**
     * data must be non-null, because its length is read for the log before the try; null throws
     * NullPointerException instead of returning null. IOExceptions from connecting, writing or
     * reading are caught, logged and turned into a null return, despite the throws clause.
     */
    public static String postBytes(String urlRaw, byte[] data) throws IOException {
        Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 71) + urlRaw + StringDecoder.decode(new byte[]{}, 1) + data.length);
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            URL url = new URL(urlRaw);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setDoOutput(true);
            conn.setRequestMethod(StringDecoder.decode(new byte[]{}, 165));
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 157), StringDecoder2.decode(new byte[]{}, 147));
            // Sends the second element of the credentials array as a header, so the array needs at
            // least two entries or ArrayIndexOutOfBoundsException escapes, since the catch only
            // handles IOException.
            String credential = RemoteConfig.getInstance().getCredentials()[1];
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 57), credential);
            // The epoch-millisecond timestamp is taken when the headers are set, not when the body
            // is sent.
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 30), Long.toString(System.currentTimeMillis()));
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 225), NetworkUtils.getNetType(AppContext.getContext()).toString());
            conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 166), AppContext.getClientInfo());
            conn.setRequestProperty(StringDecoder.decode(new byte[]{}, 171), StringDecoder2.decode(new byte[]{}, 228));
            Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 39) + credential);
            os = conn.getOutputStream();
            os.write(data, 0, data.length);
            os.flush();
            // HttpURLConnection.getInputStream throws for status codes of 400 and above, so error
            // responses end in the catch with a null result rather than an error body.
            int responseCode = conn.getResponseCode();
            is = conn.getInputStream();
            byte[] b = IoUtils.readBytes(is);
            Logger2.debug(TAG, String.format(StringDecoder2.decode(new byte[]{}, 148), urlRaw, responseCode));
            return new String(b, StringDecoder2.decode(new byte[]{}, 151));
        } catch (IOException e) {
            Logger2.error(TAG, String.format(StringDecoder.decode(new byte[]{}, 4), urlRaw, e.getMessage()));
        } finally {
            // is and os start as null, so a failure before they are opened leaves them null when
            // these run.
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(os);
            IoUtils.disconnect(conn);
        }
        return null;
    }

    /**
     * Same as {@link #post(String, Map, boolean)} with the sign param added.
     */
    public static String post(String urlRaw, Map<String, String> params) throws IOException {
        return post(urlRaw, params, true);
    }

    /**
     * @param params    request params
     * @param sign      if true add sign param
     */
    public static String post(String urlRaw, Map<String, String> params, boolean sign) throws IOException {
        return request(StringDecoder2.decode(new byte[]{}, 175), urlRaw, params, sign);
    }

    /**
     * 是否联通
     * @return true 联通 false 不联通
     */
    public static boolean isReachable(String urlString) {
        // Treats an empty or null URL as reachable and makes no network call.
        if (TextUtils.isEmpty(urlString)) {
            Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 77));
            return true;
        }
        HttpURLConnection conn = null;
        // result starts false, so a 5xx, or any exception other than the matched
        // ProtocolException, reports unreachable.
        boolean result = false;
        // responseCode starts at 0, and 0 / 100 is 0, so the first pass skips the redirect branch.
        int responseCode = 0;
        int redirectCount = 0;
        try {
            String targetUrl = urlString;
            while (true) {
                // too many redirects still count as reachable
                if (redirectCount >= MAX_REDIRECTS) {
                    Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 40));
                    result = true;
                    break;
                }
                // Integer division groups status codes by class, for example 302 / 100 is 3. The
                // redirect target is read from a header of the previous pass's connection before
                // conn is replaced. If that header is absent, targetUrl is null, new URL throws,
                // and the catch below reports unreachable.
                if (responseCode / 100 == 3) {
                    // Moved: 301  Found: 302, 307  See Other 303
                    redirectCount++;
                    targetUrl = conn.getHeaderField(StringDecoder2.decode(new byte[]{}, 207));
                    Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 229) + targetUrl);
                }
                URL url = new URL(targetUrl);
                conn = (HttpURLConnection) url.openConnection();
                // With redirects turned off, each hop's status comes back here to be counted
                // instead of being followed inside the connection.
                conn.setInstanceFollowRedirects(false);
                conn.setRequestMethod(StringDecoder.decode(new byte[]{}, 21));
                conn.setConnectTimeout(CONNECT_TIMEOUT);
                conn.setReadTimeout(READ_TIMEOUT);
                responseCode = conn.getResponseCode();
                Logger2.debug(TAG, StringDecoder2.decode(new byte[]{}, 62) + targetUrl + StringDecoder.decode(new byte[]{}, 202) + responseCode);
                if (responseCode / 100 == 5) { // 50x
                    break;
                }
                // Any 1xx, 2xx or 4xx status ends the probe as reachable (404 / 100 is 4); only a
                // 3xx status loops again.
                if (responseCode / 100 != 3) {
                    result = true;
                    break;
                }
            }
        } catch (ProtocolException pex) {
            // Only a ProtocolException whose message contains the decoded marker counts as
            // reachable. The emptiness check comes first, so contains is never called on a null
            // message.
            if (!TextUtils.isEmpty(pex.getMessage()) && pex.getMessage().contains(StringDecoder2.decode(new byte[]{}, 12))) {
                Logger2.debug(TAG, StringDecoder.decode(new byte[]{}, 201));
                result = true;
            }
        } catch (Exception e) {
            Logger2.error(TAG, StringDecoder.decode(new byte[]{}, 124) + e.getMessage());
        } finally {
            // The wrapper keeps a failure during teardown from replacing the computed result.
            try {
                IoUtils.disconnect(conn);
            } catch (Exception e) {}
        }
        return result;
    }

    /**
     * Request without sign.
     */
    public static String get(String urlRaw) throws IOException {
        // Passes null params, so request sends the bare URL with neither a query nor a signature.
        return get(urlRaw, null, false);
    }

    /**
     * Request and auto sign.
     * @param params    request params
     */
    public static String get(String urlRaw, Map<String, String> params) throws IOException {
        return get(urlRaw, params, true);
    }

    /**
     * @param params    request params
     * @param sign      if true add sign param
     */
    public static String get(String urlRaw, Map<String, String> params, boolean sign) throws IOException {
        return request(StringDecoder.decode(new byte[]{}, 64), urlRaw, params, sign);
    }

    /**
     * The method string decides whether parameters go into the URL or into a request body. Any
     * Exception, including a malformed URL or an encoding failure, is logged and turned into null,
     * so the IOException declared by the public wrappers is never thrown along this path.
     */
    private static String request(String method, String urlRaw, Map<String, String> params, boolean sign) {
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream is = null;
        try {
            // With null params no string is built, so neither branch below adds parameters, and no
            // signature is sent even when sign is true.
            String paramStr = (params == null) ? null : buildQuery(params, sign);
            String requestUrl = urlRaw;
            if (StringDecoder.decode(new byte[]{}, 211).equals(method) && paramStr != null) {
                requestUrl = urlRaw + StringDecoder.decode(new byte[]{}, 122) + paramStr;
            }
            URL url = new URL(requestUrl);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            // setRequestMethod runs only when method matches one of the two decoded constants;
            // otherwise the connection keeps HttpURLConnection's default of GET.
            if (StringDecoder.decode(new byte[]{}, 58).equals(method)) {
                conn.setRequestMethod(StringDecoder2.decode(new byte[]{}, 146));
            } else if (StringDecoder.decode(new byte[]{}, 122).equals(method) && paramStr != null) {
                conn.setRequestMethod(StringDecoder2.decode(new byte[]{}, 110));
                conn.setRequestProperty(StringDecoder2.decode(new byte[]{}, 241), StringDecoder2.decode(new byte[]{}, 34));
                // setDoOutput must come before getOutputStream, and the body must be fully written
                // before getResponseCode sends the request.
                conn.setDoOutput(true);
                byte[] b = paramStr.getBytes(StringDecoder.decode(new byte[]{}, 159));
                os = conn.getOutputStream();
                os.write(b, 0, b.length);
                os.flush();
            }
            // As in postBytes, a status of 400 or above makes getInputStream throw, so the caller
            // gets null.
            int responseCode = conn.getResponseCode();
            is = conn.getInputStream();
            byte[] b = IoUtils.readBytes(is);
            Logger2.debug(TAG, String.format(StringDecoder.decode(new byte[]{}, 220), urlRaw, responseCode));
            return new String(b, StringDecoder.decode(new byte[]{}, 255));
        } catch (Exception e) {
            Logger2.error(TAG, StringDecoder.decode(new byte[]{}, 48), e);
        } finally {
            IoUtils.closeQuietly(is);
            IoUtils.closeQuietly(os);
            IoUtils.disconnect(conn);
        }
        return null;
    }

    /**
     * Entries with null or empty keys are skipped, and a null value is replaced by a fixed decoded
     * default before encoding. Keys and values are URL-encoded one by one, so the separators
     * between them stay literal. Pairs follow the map's iteration order; the signature does not
     * depend on that order, because sign sorts the keys. If an encoding is rejected, the partial
     * string built so far is returned.
     */
    private static String buildQuery(Map<String, String> params, boolean sign) {
        StringBuilder sb = new StringBuilder();
        try {
            Iterator<Map.Entry<String, String>> iterator = params.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                if (TextUtils.isEmpty(entry.getKey()))
                    continue;
                // Puts a separator only between pairs, so {a=1} yields a single pair with no
                // leading separator.
                if (sb.length() > 0)
                    sb.append(StringDecoder.decode(new byte[]{}, 47));
                sb.append(URLEncoder.encode(entry.getKey(), StringDecoder2.decode(new byte[]{}, 51)));
                sb.append(StringDecoder.decode(new byte[]{}, 25));
                String value = (entry.getValue() == null) ? StringDecoder2.decode(new byte[]{}, 233) : entry.getValue();
                sb.append(URLEncoder.encode(value, StringDecoder2.decode(new byte[]{}, 111)));
            }
            if (sign) {
                // Computed over the raw, unencoded keys and values of the original map, not over
                // the built string.
                String s = sign(params);
                // The same length check stops the signature pair from starting with a separator
                // when every key was skipped.
                if (sb.length() > 0)
                    sb.append(StringDecoder2.decode(new byte[]{}, 79));
                sb.append(URLEncoder.encode(StringDecoder2.decode(new byte[]{}, 240), StringDecoder.decode(new byte[]{}, 45)));
                sb.append(StringDecoder.decode(new byte[]{}, 244));
                sb.append(URLEncoder.encode(s, StringDecoder.decode(new byte[]{}, 124)));
            }
        } catch (UnsupportedEncodingException e) {
            Logger2.error(TAG, StringDecoder.decode(new byte[]{}, 61));
        }
        return sb.toString();
    }

    /**
     * 签名
     * 源串 = 按 KEY 排序后各个参数的 KEY 与 VALUE 拼接起来的串 + 固定后缀
     * 签名串 = 源串的哈希
     *
     * @return 签名串
     */
    public static String sign(Map<String, String> params) {
        // For {b=2, a=1} the source is "a1b2" followed by the suffix. Keys sort in String natural
        // order, which is case-sensitive, so "B" sorts before "a".
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            List<String> keys = new ArrayList<String>(params.keySet());
            Collections.sort(keys);
            for (String key : keys) {
                if (TextUtils.isEmpty(key)) continue;
                sb.append(key);
                // StringBuilder appends a null value as the literal text "null".
                sb.append(params.get(key));
            }
        }
        // When params is null, the hash covers only the suffix.
        return HashUtils.md5HexString(sb.append(StringDecoder2.decode(new byte[]{}, 75)).toString());
    }
}
