package app.update.dialog.ui.click.listener;

import org.json.JSONException;
import org.json.JSONObject;

/** A new version on offer: where to get it (type 0 in-app download, 1 app store, 2 browser) and whether it is forced. */
public class UpdateInfo {
    private final String url;
    private final int type;
    private final boolean forceUpdate;
    private final String message;

    public UpdateInfo(String url, int type, boolean forceUpdate, String message) {
        this.url = url;
        this.type = type;
        this.forceUpdate = forceUpdate;
        this.message = message;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public boolean isForceUpdate() {
        return forceUpdate;
    }

    public String getMessage() {
        return message;
    }

    /** The offer an answer in the form of toString makes; null when it names no address to get it from. */
    public static UpdateInfo parse(String text) {
        try {
            JSONObject json = new JSONObject(text);
            String url = json.optString("url");
            return url.isEmpty() ? null : new UpdateInfo(url, json.optInt("type"), json.optBoolean("force"), json.optString("message"));
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        try {
            return new JSONObject().put("url", url).put("type", type).put("force", forceUpdate).put("message", message).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
