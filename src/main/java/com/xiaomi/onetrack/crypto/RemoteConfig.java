/*
 * Singleton that supplies a pair of credential strings from a JSON config that is fetched from a
 * server and cached both in memory and in encrypted storage. getCredentials goes through
 * getConfig, which prefers the in-memory object, then the stored copy decrypted through
 * RsaKeyStoreHelper, and only then calls fetchConfig. fetchConfig generates an AES key, encrypts
 * it with RsaEncryptor's embedded public key, posts it, and decrypts one response field with that
 * same AES key; the result is put in cachedConfig, re-encrypted to storage and its time recorded.
 * The credentials array is one shared instance that getCredentials overwrites and returns.
 */
package com.xiaomi.onetrack.crypto;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.http.HttpUtils;
import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.util.AppInfo;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.RequestParams;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class RemoteConfig {
    /**
     * Returned when the config flag checked in fetchConfig is enabled; it is never placed in
     * cachedConfig.
     */
    public static final JSONObject EMPTY_CONFIG = new JSONObject();
    private static final String KEY_CONFIG_CACHE = StringDecoder.decode(new byte[]{}, 203);
    private static final String KEY_CONFIG_HASH = StringDecoder.decode(new byte[]{}, 133);
    private static final String KEY_CONFIG_TIME = StringDecoder2.decode(new byte[]{}, 251);
    private static final String TAG = StringDecoder.decode(new byte[]{}, 40);
    /**
     * Null until a stored or fetched config has been loaded.
     */
    private JSONObject cachedConfig = null;
    private Context context;
    /**
     * Two slots, index 0 and 1, reused by every getCredentials call.
     */
    private String[] credentials;

    /**
     * Class initialization creates INSTANCE once, on the first getInstance call.
     */
    public static final class InstanceHolder {
        private static final RemoteConfig INSTANCE = new RemoteConfig();

        private InstanceHolder() {
        }

        public static RemoteConfig getInstance() {
            return INSTANCE;
        }
    }

    public static RemoteConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    /**
     * The context is captured here, so AppContext must already hold one when getInstance is first
     * called.
     */
    private RemoteConfig() {
        this.credentials = new String[2];
        this.context = AppContext.getContext();
    }

    /**
     * Logs only whether both slots are filled, never their values.
     */
    private void logCredentialsStatus() {
        if (Logger2.debugEnabled) {
            if (TextUtils.isEmpty(this.credentials[0]) || TextUtils.isEmpty(this.credentials[1])) {
                Logger2.info(StringDecoder2.decode(new byte[]{}, 43), StringDecoder.decode(new byte[]{}, 35));
            } else {
                Logger2.info(StringDecoder2.decode(new byte[]{}, 33), StringDecoder.decode(new byte[]{}, 188));
            }
        }
    }

    private JSONObject getConfig() {
        JSONObject jSONObject = this.cachedConfig;
        // A successfully decrypted stored config is kept in memory so storage is read once.
        if (jSONObject == null && (jSONObject = loadCachedConfig()) != null) {
            this.cachedConfig = jSONObject;
        }
        // fetchConfig sets cachedConfig itself on success; when it returns EMPTY_CONFIG or fails,
        // nothing is cached and the next call repeats the storage read and the fetch.
        return jSONObject == null ? fetchConfig() : jSONObject;
    }

    /**
     * Returns null for empty storage and for any decryption or JSON parse failure.
     */
    private JSONObject loadCachedConfig() {
        try {
            String storedConfig = AppInfo.getStoredConfig();
            if (TextUtils.isEmpty(storedConfig)) {
                return null;
            }
            return new JSONObject(RsaKeyStoreHelper.rsaDecrypt(this.context, storedConfig));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Synchronized because every call rewrites the shared array; callers holding the returned
     * array see later overwrites.
     */
    public synchronized String[] getCredentials() {
        JSONObject config = getConfig();
        String[] strArr = this.credentials;
        String str = "";
        // A null config gives empty strings, and optString gives an empty string for a missing
        // key.
        strArr[0] = config != null ? config.optString(StringDecoder.decode(new byte[]{}, 6)) : str;
        String[] credentialArray = this.credentials;
        if (config != null) {
            str = config.optString(StringDecoder2.decode(new byte[]{}, 41));
        }
        credentialArray[1] = str;
        logCredentialsStatus();
        return this.credentials;
    }

    public JSONObject fetchConfig() {
        try {
            if (ConfigUtil.isEnabled(StringDecoder.decode(new byte[]{}, 43))) {
                return EMPTY_CONFIG;
            }
            // The plain key stays local to decrypt the reply; only its RSA-encrypted, Base64 form
            // is sent.
            byte[] generateKey = AesCipher.generateKey();
            String encode = Base64Codec.encode(RsaEncryptor.encryptWithEmbeddedKey(generateKey));
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put(StringDecoder2.decode(new byte[]{}, 216), encode);
            // An empty response leaves cachedConfig unchanged.
            String post = HttpUtils.post(RequestParams.getInstance().getUrl(), hashMap, true);
            if (!TextUtils.isEmpty(post)) {
                JSONObject jSONObject = new JSONObject(post);
                int optInt = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 86));
                JSONObject optJSONObject = jSONObject.optJSONObject(StringDecoder2.decode(new byte[]{}, 179));
                // optInt returns 0 for a missing field, so a reply without the code field also
                // counts as success.
                if (optInt == 0 && optJSONObject != null) {
                    String encryptedValue = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 202));
                    String extraValue = optJSONObject.optString(StringDecoder.decode(new byte[]{}, 100));
                    // Both fields must be non-empty; otherwise the previous cachedConfig is
                    // returned.
                    if (!TextUtils.isEmpty(encryptedValue) && !TextUtils.isEmpty(extraValue)) {
                        // The decrypted bytes are Base64-encoded again so they can be stored as a
                        // JSON string.
                        String decryptedValue = Base64Codec.encode(AesCipher.decrypt(Base64Codec.decode(encryptedValue), generateKey));
                        JSONObject newConfig = new JSONObject();
                        newConfig.put(StringDecoder2.decode(new byte[]{}, 174), decryptedValue);
                        newConfig.put(StringDecoder2.decode(new byte[]{}, 30), extraValue);
                        // Memory is updated before storage, so if the storage write throws, the
                        // new config is still used and the exception is only logged.
                        this.cachedConfig = newConfig;
                        AppInfo.saveStoredConfig(RsaKeyStoreHelper.rsaEncrypt(this.context, newConfig.toString()));
                        AppInfo.setConfigTime(System.currentTimeMillis());
                    }
                }
            }
        } catch (Exception e) {
            Logger2.error(StringDecoder2.decode(new byte[]{}, 199), StringDecoder2.decode(new byte[]{}, 97) + e.toString());
        }
        // On any failure this is the earlier cached value, possibly null.
        return this.cachedConfig;
    }
}
