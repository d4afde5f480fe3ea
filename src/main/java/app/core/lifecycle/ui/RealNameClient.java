package app.core.lifecycle.ui;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.device.identity.DeviceInfo;

import org.json.JSONObject;

import okhttp3.HttpUrl;

import java.util.HashMap;
import java.util.Map;

import app.ad.promo.util.net.UiHandler;
import app.ad.promo.util.service.ServiceRegistry;
import app.bridge.core.lifecycle.api.callback.QueryCallback;
import app.bridge.core.lifecycle.api.callback.listener.ServerStatusListener;
import app.bridge.core.lifecycle.api.service.AntiAddictionService;
import app.http.client.HttpRequestClient;
import app.http.client.HttpResponse;

/**
 * The real-name server's client. Requests go to the server host of the app's settings ({@link DeviceInfo#getHost()});
 * the server answers JSON with "code" (0 = done), "msg" and "type", the player's age level, kept as {@link #ageLevel}.
 * Answers reach the callbacks on the main thread.
 */
public class RealNameClient {
    private static final RealNameClient INSTANCE = new RealNameClient();
    private final HttpRequestClient client = new HttpRequestClient();
    public int ageLevel;

    public interface ResultCallback {
        void onResult(int code, String msg, int type);
    }

    public static RealNameClient getInstance() {
        return INSTANCE;
    }

    public static void toggleKeyboard(EditText edit, boolean hide) {
        InputMethodManager input = (InputMethodManager) edit.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (hide) {
            input.hideSoftInputFromWindow(edit.getWindowToken(), 0);
        } else {
            input.showSoftInput(edit, 0);
        }
    }

    /** Registers the account with its real name and ID card number. */
    public void register(String account, String password, String realName, String idCard, final ResultCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("account", account);
        form.put("password", password);
        form.put("name", realName);
        form.put("id_card", idCard);
        post(DeviceInfo.getHost(), form, new ResultCallback() {
            @Override
            public void onResult(int code, String msg, int type) {
                if (code == 0) {
                    ageLevel = type;
                    ServiceRegistry.get(AntiAddictionService.class).runPending();
                }
                if (callback != null) {
                    callback.onResult(code, msg, type);
                }
            }
        });
    }

    /** Asks the server at url for the real-name state of the player with this token. */
    public void queryStatus(String token, String url, final QueryCallback callback) {
        Map<String, String> form = new HashMap<>();
        form.put("token", token);
        post(url, form, new ResultCallback() {
            @Override
            public void onResult(int code, String msg, int type) {
                if (code == 0) {
                    ageLevel = type;
                }
                callback.onResult(code, msg);
            }
        });
    }

    public void addAgeLevel(int levels, ResultCallback callback) {
        ageLevel += levels;
        if (callback != null) {
            callback.onResult(0, "", ageLevel);
        }
    }

    public void serverStatus(final ServerStatusListener listener) {
        post(DeviceInfo.getHost(), new HashMap<String, String>(), new ResultCallback() {
            @Override
            public void onResult(int code, String msg, int type) {
                listener.onStatus(code != -1);
            }
        });
    }

    // code -1 when the server can't be reached or answers other than 200 with JSON
    private void post(String url, Map<String, String> form, final ResultCallback callback) {
        HttpRequestClient.ResponseCallback answer = new HttpRequestClient.ResponseCallback() {
            @Override
            public void onRequestFinish(HttpResponse response) {
                int code = -1;
                String msg = "";
                int type = 0;
                try {
                    if (response.getStatusCode() == 200) {
                        JSONObject json = new JSONObject(response.getText());
                        code = json.getInt("code");
                        msg = json.optString("msg");
                        type = json.optInt("type");
                    }
                } catch (Exception e) {
                    msg = String.valueOf(e.getMessage());
                }
                final int c = code;
                final String m = msg;
                final int t = type;
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onResult(c, m, t);
                    }
                });
            }
        };
        if (HttpUrl.parse(url) == null) {
            answer.onRequestFinish(new HttpResponse());
        } else {
            client.postFormAsync(url, form, answer, null);
        }
    }
}
