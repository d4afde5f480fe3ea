/*
 * Looks up the device's city, province and IP address once over HTTP and caches them in Prefs. The
 * getters only read Prefs. requestIpCity checks one stored entry and, while it is empty, sends an
 * async request whose callback parses the JSON reply and stores three values.
 */
package app.ad.promo.util.net;

import android.text.TextUtils;

import org.json.JSONObject;

import app.http.client.HttpClientManager;
import app.http.client.HttpRequestClient;
import app.http.client.HttpResponse;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class IpCityHelper {
    public static String TAG = "NetIpCityUtils";
    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static IpCityHelper instance = null;

    public static IpCityHelper getInstance() {
        if (instance == null) {
            instance = new IpCityHelper();
        }
        return instance;
    }

    /**
     * Returns "" until a value has been stored.
     */
    public String getIpCity() {
        return Prefs.getString(StringDecoder2.decode(new byte[]{}, 247), "");
    }

    public String getProvince() {
        return Prefs.getString(StringDecoder2.decode(new byte[]{}, 78), "");
    }

    public void requestIpCity() {
        final String cityName = Prefs.getString(StringDecoder.decode(new byte[]{}, 99), "");

        // A request is sent only while this stored value is empty. Once it is filled, later calls
        // do nothing.
        if (TextUtils.isEmpty(cityName)) {
            HttpRequestClient.ResponseCallback callback = new HttpRequestClient.ResponseCallback() {
                @Override
                public void onRequestFinish(HttpResponse response) {
                    // TextUtils.isEmpty also covers a null body. Either case only logs an error
                    // and stores nothing.
                    if (!TextUtils.isEmpty(response.getText())) {
                        try {
                            JSONObject obj = new JSONObject(response.getText());
                            // optString returns "" for an absent field, so missing fields are
                            // stored as empty strings.
                            String city = obj.optString(StringDecoder2.decode(new byte[]{}, 103));
                            String province = obj.optString(StringDecoder2.decode(new byte[]{}, 33));
                            String ip = obj.optString(StringDecoder2.decode(new byte[]{}, 27));
                            Prefs.putString(StringDecoder.decode(new byte[]{}, 141), province);
                            Prefs.putString(StringDecoder.decode(new byte[]{}, 227), city);
                            Prefs.putString(StringDecoder2.decode(new byte[]{}, 255), ip);
                            Logger2.info(TAG, StringDecoder2.decode(new byte[]{}, 111) + province + StringDecoder2.decode(new byte[]{}, 148) + city + StringDecoder2.decode(new byte[]{}, 88) + ip);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Logger2.info(TAG, StringDecoder2.decode(new byte[]{}, 255) + e.getMessage());
                        }
                    } else {
                        Logger2.error(TAG, StringDecoder.decode(new byte[]{}, 98));
                    }
                }
            };
            // requestIpCity returns at once; Prefs changes only when the callback runs.
            HttpClientManager.getInstance().getAsync(StringDecoder.decode(new byte[]{}, 238), null, callback, StringDecoder2.decode(new byte[]{}, 231));
        }
    }
}
