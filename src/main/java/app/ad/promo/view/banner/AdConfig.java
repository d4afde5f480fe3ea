/*
 * Builds ad configuration from JSON text, taken either from an app asset or from an element of an
 * XML file in the app's files directory. The text becomes lists of ad sources with their
 * placements, page entries and statistics entries. load tries the asset first and uses the XML
 * text when the asset gives no usable config or one that is not enabled; both texts go through
 * fromJson, which keeps a config only when parseJson succeeds. parseJson can also overwrite the
 * static configJson string, which the static parseAd* methods reparse on each call to refresh the
 * shared static tuning integers, so those methods only see settings after some parseJson run has
 * stored them.
 */
package app.ad.promo.view.banner;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;

import app.ad.promo.util.net.JsonUtils;
import app.ad.promo.util.net.Logger2;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class AdConfig {
    /**
     * Process-wide tuning values shared by every AdConfig; each stays 0 until its parseAd* method
     * runs with a non-empty configJson, and optInt also yields 0 when the key is absent or not
     * convertible to a number.
     */
    public static int adDelay, adTimeout, adInterval, adCount, adMode, adLimit, adRetry;
    /**
     * Empty until parseJson finds a non-empty settings string; while it is empty every parseAd*
     * method skips parsing and returns the current static value.
     */
    public static String configJson = "";
    public final PageList pageEntries;
    public final StatisticsList adStatistics;
    public final AdSourceList dispatcher;
    /**
     * True only when the root flag is exactly 1; it stays false when the key is absent, which
     * makes load look for the XML config.
     */
    public boolean enabled;
    /**
     * Set only by fromJson after a successful parse, so a config filled by calling parseJson
     * directly leaves it null.
     */
    public String rawJson;

    /**
     * The three lists are final; the parse methods clear and refill these same instances rather
     * than replacing them.
     */
    public AdConfig() {
        this.enabled = false;
        this.dispatcher = new AdSourceList();
        this.pageEntries = new PageList();
        this.adStatistics = new StatisticsList();
        StringDecoder2.decode(new byte[]{}, 105);
    }

    // The asset config is used only when it is enabled; otherwise the XML config in the files dir wins if it parses.
    public static AdConfig load(@NonNull Context context) {
        // readAsset returns null when the asset is missing, and fromJson turns null or empty text
        // into null, so config is null in that case.
        AdConfig config = AdConfig.fromJson(AdConfig.readAsset(context));
        if (config == null || !config.enabled) {
            // Example: an asset whose flag is 0 still parses, but if the XML text also parses it
            // replaces the asset config whatever its own flag; if the XML is missing or fails, the
            // disabled asset config is returned, and if both fail the result is null.
            AdConfig xmlConfig = AdConfig.fromJson(AdConfig.readXmlConfig(context));
            if (xmlConfig != null) {
                config = xmlConfig;
            }
        }

        return config;
    }

    /**
     * Reparses configJson on every call instead of caching; malformed text is caught and printed,
     * leaving adCount at its previous value, which is then returned.
     */
    public static int parseAdCount() {
        if (!TextUtils.isEmpty(AdConfig.configJson)) {
            try {
                AdConfig.adCount = new JSONObject(AdConfig.configJson).optInt(StringDecoder.decode(new byte[]{}, 129));
                Logger2.log(StringDecoder2.decode(new byte[]{}, 80), StringDecoder.decode(new byte[]{}, 92) + AdConfig.adCount);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return AdConfig.adCount;
    }

    /**
     * Same pattern for adDelay: the returned value is whatever the field held after this attempt,
     * so a failed parse returns the last good value or 0.
     */
    public static int parseAdDelay() {
        if (!TextUtils.isEmpty(AdConfig.configJson)) {
            try {
                AdConfig.adDelay = new JSONObject(AdConfig.configJson).optInt(StringDecoder2.decode(new byte[]{}, 14));
                Logger2.log(StringDecoder.decode(new byte[]{}, 216), StringDecoder.decode(new byte[]{}, 223) + AdConfig.adDelay);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return AdConfig.adDelay;
    }

    /**
     * Refreshes adInterval from configJson; callers must call it after a parseJson that stored
     * settings, or they get the old value.
     */
    public static int parseAdInterval() {
        if (!TextUtils.isEmpty(AdConfig.configJson)) {
            try {
                AdConfig.adInterval = new JSONObject(AdConfig.configJson).optInt(StringDecoder2.decode(new byte[]{}, 35));
                Logger2.log(StringDecoder.decode(new byte[]{}, 222), StringDecoder.decode(new byte[]{}, 146) + AdConfig.adInterval);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return AdConfig.adInterval;
    }

    /**
     * Same read-log-return pattern for adLimit; an empty configJson skips the JSON work entirely.
     */
    public static int parseAdLimit() {
        if (!TextUtils.isEmpty(AdConfig.configJson)) {
            try {
                AdConfig.adLimit = new JSONObject(AdConfig.configJson).optInt(StringDecoder.decode(new byte[]{}, 144));
                Logger2.log(StringDecoder2.decode(new byte[]{}, 180), StringDecoder.decode(new byte[]{}, 194) + AdConfig.adLimit);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return AdConfig.adLimit;
    }

    /**
     * Refreshes adMode; a missing key resets it to 0 because optInt returns 0 rather than keeping
     * the old value.
     */
    public static int parseAdMode() {
        if (!TextUtils.isEmpty(AdConfig.configJson)) {
            try {
                AdConfig.adMode = new JSONObject(AdConfig.configJson).optInt(StringDecoder2.decode(new byte[]{}, 80));
                Logger2.log(StringDecoder2.decode(new byte[]{}, 138), StringDecoder.decode(new byte[]{}, 122) + AdConfig.adMode);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return AdConfig.adMode;
    }

    /**
     * Same pattern for adRetry; only a parse failure leaves the previous value in place.
     */
    public static int parseAdRetry() {
        if (!TextUtils.isEmpty(AdConfig.configJson)) {
            try {
                AdConfig.adRetry = new JSONObject(AdConfig.configJson).optInt(StringDecoder.decode(new byte[]{}, 214));
                Logger2.log(StringDecoder2.decode(new byte[]{}, 170), StringDecoder.decode(new byte[]{}, 132) + AdConfig.adRetry);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return AdConfig.adRetry;
    }

    /**
     * Same pattern for adTimeout, returning the field after the attempt.
     */
    public static int parseAdTimeout() {
        if (!TextUtils.isEmpty(AdConfig.configJson)) {
            try {
                AdConfig.adTimeout = new JSONObject(AdConfig.configJson).optInt(StringDecoder.decode(new byte[]{}, 201));
                Logger2.log(StringDecoder.decode(new byte[]{}, 44), StringDecoder2.decode(new byte[]{}, 153) + AdConfig.adTimeout);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return AdConfig.adTimeout;
    }

    /**
     * A non-null result always carries the text it parsed in rawJson. parseJson may already have
     * overwritten the static configJson even when this returns null, because that step does not
     * depend on the three arrays succeeding.
     */
    public static AdConfig fromJson(String json) {
        AdConfig config = null;
        if (!TextUtils.isEmpty(json)) {
            config = new AdConfig();
            if (config.parseJson(json)) {
                config.rawJson = json;
            } else {
                config = null;
            }
        }

        return config;
    }

    /**
     * Lists the root of the assets folder first so a missing file yields null instead of an open
     * failure; the file is read with a single read into a buffer sized by available() and decoded
     * as UTF-8. Any IOException is printed and null is returned.
     */
    public static String readAsset(@NonNull Context context) {
        String fileName = StringDecoder.decode(new byte[]{}, 226);
        try {
            String[] assetNames = context.getAssets().list("");
            boolean found = false;
            if (assetNames != null) {
                String[] names = assetNames;
                int count = assetNames.length;
                int i;
                for (i = 0; i < count; ++i) {
                    if (names[i].equals(fileName)) {
                        found = true;
                        break;
                    }
                }
            }

            if (found) {
                InputStream stream = context.getAssets().open(fileName);
                byte[] buffer = new byte[stream.available()];
                stream.read(buffer);
                stream.close();
                return new String(buffer, StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Parses an XML file in the files directory and returns the text content of the first element
     * with a given tag name anywhere below the document root; that text is then handled as the
     * JSON config by load.
     */
    public static String readXmlConfig(@NonNull Context context) {
        String path = context.getFilesDir().getAbsolutePath() + File.separator + StringDecoder2.decode(new byte[]{}, 206);
        File file = new File(path);
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        try (FileInputStream stream = new FileInputStream(file)) {
            // getElementsByTagName searches all descendants; item(0) returns null on an empty
            // NodeList, which the check below turns into a null result.
            Element element = (Element) factory.newDocumentBuilder().parse(stream).getDocumentElement()
                    .getElementsByTagName(StringDecoder.decode(new byte[]{}, 187)).item(0);
            if (element != null) {
                return element.getTextContent();
            }
        } catch (Exception e) {
            // a missing or malformed file simply means there is no XML config
        }

        return null;
    }

    /**
     * Succeeds only when all three arrays are present and non-empty; the enabled flag and settings
     * are optional. Example: arrays of 2, 0 and 1 items return false because the empty page array
     * leaves pagesParsed false. A JSONException stops the remaining steps but keeps the flags
     * already set, so an exception after the three arrays still returns true.
     */
    public final boolean parseJson(String json) {
        boolean dispatchersParsed = false;
        boolean pagesParsed = false;
        boolean statisticsParsed = false;
        try {
            JSONObject root = new JSONObject(json);
            if (root.has(StringDecoder.decode(new byte[]{}, 241))) {
                dispatchersParsed = this.parseDispatchers(root.getJSONArray(StringDecoder.decode(new byte[]{}, 51)));
            }

            if (root.has(StringDecoder.decode(new byte[]{}, 82))) {
                pagesParsed = this.parsePages(root.getJSONArray(StringDecoder.decode(new byte[]{}, 230)));
            }

            if (root.has(StringDecoder2.decode(new byte[]{}, 195))) {
                statisticsParsed = this.parseStatistics(root.getJSONArray(StringDecoder.decode(new byte[]{}, 21)));
            }

            if (root.has(StringDecoder.decode(new byte[]{}, 23))) {
                // getInt throws when the value is not convertible to an int, which skips every
                // later step including the settings copy.
                this.enabled = root.getInt(StringDecoder2.decode(new byte[]{}, 96)) == 1;
            }

            if (root.has(StringDecoder2.decode(new byte[]{}, 146))) {
                root.getString(StringDecoder.decode(new byte[]{}, 24));
            }

            if (root.has(StringDecoder2.decode(new byte[]{}, 81))) {
                root.getString(StringDecoder2.decode(new byte[]{}, 250));
            }

            if (root.has(StringDecoder.decode(new byte[]{}, 64))) {
                root.getString(StringDecoder2.decode(new byte[]{}, 92));
            }

            if (root.has(StringDecoder2.decode(new byte[]{}, 119))) {
                String settings = root.getString(StringDecoder.decode(new byte[]{}, 166));
                // The settings value is itself JSON text holding an object; only one field of it
                // is kept, as a string, in configJson, and an empty settings string leaves
                // configJson unchanged.
                if (!TextUtils.isEmpty(settings)) {
                    AdConfig.configJson = new JSONObject(settings).optString(StringDecoder.decode(new byte[]{}, 165));
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return dispatchersParsed && pagesParsed && statisticsParsed;
    }

    /**
     * Clears first so reparsing never accumulates sources. The result depends only on the array
     * length: three entries that all lack a managers key leave the list empty and still return
     * true.
     */
    public final boolean parseDispatchers(JSONArray array) {
        this.dispatcher.clear();
        boolean parsed = false;
        int i;
        for (i = 0; i < array.length(); ++i) {
            try {
                AdSource appContext = new AdSource();
                // Entries rejected by AdSource.parse, or elements that are not JSON objects, are
                // skipped while the loop carries on.
                if (!appContext.parse(array.getJSONObject(i))) {
                    continue;
                }

                this.dispatcher.add(appContext);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (array.length() > 0) {
            parsed = true;
        }

        return parsed;
    }

    /**
     * Same rules as parseDispatchers; PageEntry.parse always returns true, so only elements that
     * are not JSON objects are dropped.
     */
    public final boolean parsePages(JSONArray array) {
        this.pageEntries.clear();
        boolean parsed = false;
        int i;
        for (i = 0; i < array.length(); ++i) {
            try {
                PageEntry pageEntry = new PageEntry();
                if (!pageEntry.parse(array.getJSONObject(i))) {
                    continue;
                }

                this.pageEntries.add(pageEntry);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (array.length() > 0) {
            parsed = true;
        }

        return parsed;
    }

    /**
     * Same rules again; StatisticsEntry.parse always returns true, so any object element is added
     * even if it had no tags.
     */
    public final boolean parseStatistics(JSONArray array) {
        this.adStatistics.clear();
        boolean parsed = false;
        int i;
        for (i = 0; i < array.length(); ++i) {
            try {
                StatisticsEntry state = new StatisticsEntry();
                if (!state.parse(array.getJSONObject(i))) {
                    continue;
                }

                this.adStatistics.add(state);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        if (array.length() > 0) {
            parsed = true;
        }

        return parsed;
    }

    public AdSourceList getSources() {
        return this.dispatcher;
    }

    public String getRawJson() {
        return this.rawJson;
    }

    /**
     * Compares the source name case-insensitively by lowercasing both sides and returns the
     * placement from the first matching source only; if that source has no placement of that name
     * the result is null, even when a later source with the same name has one.
     */
    public Placement findManager(String appName, String managerName) {
        if (this.dispatcher.size() > 0 && !TextUtils.isEmpty(appName) && !TextUtils.isEmpty(managerName)) {
            int i;
            for (i = 0; i < this.dispatcher.size(); ++i) {
                if (this.dispatcher.get(i) != null
                        && AdSource.contextName(this.dispatcher.get(i)).toLowerCase().equals(appName.toLowerCase())) {
                    return this.dispatcher.get(i).findManager(managerName);
                }
            }
        }

        return null;
    }

    /**
     * One statistics rule: a list of string tags and an optional list of integer ids.
     */
    public static class StatisticsEntry {
        public final ArrayList<Integer> ids;
        public final ArrayList<String> tags;

        public StatisticsEntry() {
            super();
            this.tags = new ArrayList();
            this.ids = new ArrayList();
        }

        /**
         * Always returns true, so a malformed entry is never rejected by parseStatistics.
         */
        public boolean parse(JSONObject entry) {
            String key = StringDecoder.decode(new byte[]{}, 206);
            JsonUtils.getString(entry, key, "");
            try {
                byte[] encoded = new byte[]{15, 102, 2, 113};
                // Read without a has check, so a missing tag array throws and leaves both lists
                // empty.
                JSONArray array = entry.getJSONArray(StringDecoder.decode(encoded, 124));
                int i;
                for (i = 0; i < array.length(); ++i) {
                    this.tags.add(array.getString(i));
                }

                if (entry.has(StringDecoder.decode(new byte[]{}, 54))) {
                    array = entry.getJSONArray(StringDecoder2.decode(new byte[]{}, 194));
                    for (i = 0; i < array.length(); ++i) {
                        // getInt throws on a non-numeric element, ending the loop with the ids
                        // read so far.
                        this.ids.add(array.getInt(i));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return true;
        }
    }

    /**
     * The single instance in adStatistics is cleared and refilled by parseStatistics.
     */
    public static class StatisticsList extends ArrayList<StatisticsEntry> {
        public StatisticsList() {
            super();
        }
    }

    /**
     * One placement belonging to an ad source; appName is copied from the owning source before
     * parse runs.
     */
    public static class Placement {
        public String appName;
        public String extra;
        public String name;
        public int sortOrder;
        public String type;
        public String url;

        /**
         * Static setter that also returns the value it stored.
         */
        public static String setAppName(Placement manager, String appName) {
            manager.appName = appName;
            return appName;
        }

        public static String managerName(Placement manager) {
            return manager.name;
        }

        /**
         * Always returns true; text fields are looked up with "" as fallback and the sort order
         * with -1.
         */
        public boolean parse(JSONObject entry) {
            this.name = JsonUtils.getString(entry, StringDecoder2.decode(new byte[]{}, 209), "");
            this.type = JsonUtils.getString(entry, StringDecoder.decode(new byte[]{}, 100), "");
            JsonUtils.getString(entry, StringDecoder.decode(new byte[]{}, 140), "");
            this.url = JsonUtils.getString(entry, StringDecoder.decode(new byte[]{}, 194), "");
            JsonUtils.getInt(entry, StringDecoder.decode(new byte[]{}, 43), -1);
            this.sortOrder = JsonUtils.getInt(entry, StringDecoder2.decode(new byte[]{}, 212), -1);
            this.extra = JsonUtils.getString(entry, StringDecoder2.decode(new byte[]{}, 12), "");
            return true;
        }

        public String getName() {
            return this.name;
        }

        public String getType() {
            return this.type;
        }

        public int getSortOrder() {
            return this.sortOrder;
        }

        public String getUrl() {
            return this.url;
        }

        public String getExtra() {
            return this.extra;
        }

        public String getAppName() {
            return this.appName;
        }
    }

    /**
     * One ad source: its name plus the placements parsed from its managers array.
     */
    public static class AdSource {
        public String name;
        public final ArrayList<Placement> managers;

        public AdSource() {
            super();
            this.managers = new ArrayList();
        }

        public static String contextName(AdSource appContext) {
            return appContext.name;
        }

        /**
         * Uses equalsIgnoreCase and returns the first placement whose name matches, or null when
         * none does or the list is empty.
         */
        public Placement findManager(String managerName) {
            if (this.managers.size() > 0) {
                int i;
                for (i = 0; i < this.managers.size(); ++i) {
                    Placement manager = this.managers.get(i);
                    if (Placement.managerName(manager).equalsIgnoreCase(managerName)) {
                        return manager;
                    }
                }
            }

            return null;
        }

        /**
         * A source is kept only when its object has the managers key; if that value is not an
         * array, the exception is printed and the source is still kept, with no placements.
         */
        public boolean parse(JSONObject entry) {
            this.name = JsonUtils.getString(entry, StringDecoder2.decode(new byte[]{}, 4), "");
            JsonUtils.getString(entry, StringDecoder.decode(new byte[]{}, 24), "");
            JsonUtils.getString(entry, StringDecoder2.decode(new byte[]{}, 84), "");
            if (entry.has(StringDecoder.decode(new byte[]{}, 29))) {
                try {
                    this.parseManagers(entry.getJSONArray(StringDecoder.decode(new byte[]{}, 160)));
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                return true;
            }

            return false;
        }

        /**
         * Appends without clearing, so calling parse twice on one source doubles its placements;
         * setting the app name before parse lets each placement refer back to its source.
         */
        public void parseManagers(JSONArray array) {
            int i;
            for (i = 0; i < array.length(); ++i) {
                try {
                    Placement manager = new Placement();
                    Placement.setAppName(manager, this.name);
                    if (manager.parse(array.getJSONObject(i))) {
                        this.managers.add(manager);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        public ArrayList<Placement> getManagers() {
            return this.managers;
        }
    }

    /**
     * The single instance in dispatcher is cleared and refilled by parseDispatchers and searched
     * by findManager.
     */
    public static class AdSourceList extends ArrayList<AdSource> {
        public AdSourceList() {
            super();
        }
    }

    /**
     * One page entry; params collects every field as strings, while extras stays null unless the
     * entry has an extras object.
     */
    public static class PageEntry {
        public String[] tags;
        public String name;
        public int priority;
        public String title;
        public String url;
        public final HashMap<String, String> params;
        public HashMap<String, String> extras;

        public PageEntry() {
            super();
            this.params = new HashMap();
            this.extras = null;
            this.tags = null;
        }

        /**
         * Builds params as a flat string map: name, url, title, priority as decimal text with 100
         * as fallback, the joined tags, then every key of the optional extras object. Extras keys
         * are put last, so one equal to a standard key overwrites it.
         */
        public boolean parse(JSONObject entry) {
            String empty = "";
            this.name = JsonUtils.getString(entry, StringDecoder2.decode(new byte[]{}, 222), empty);
            this.url = JsonUtils.getString(entry, StringDecoder2.decode(new byte[]{}, 194), empty);
            this.title = JsonUtils.getString(entry, StringDecoder.decode(new byte[]{}, 33), empty);
            this.priority = JsonUtils.getInt(entry, StringDecoder.decode(new byte[]{}, 195), 100);
            String tagText = JsonUtils.getString(entry, StringDecoder.decode(new byte[]{}, 121), empty);
            if (!TextUtils.isEmpty(tagText)) {
                // String.split treats the separator as a regular expression, not literal text.
                this.tags = tagText.split(StringDecoder2.decode(new byte[]{}, 144));
            }

            this.params.put(StringDecoder2.decode(new byte[]{}, 232), this.name);
            this.params.put(StringDecoder.decode(new byte[]{}, 237), this.url);
            this.params.put(StringDecoder.decode(new byte[]{}, 207), this.title);
            this.params.put(StringDecoder2.decode(new byte[]{}, 81), this.priority + empty);
            String joinedTags = empty;
            if (this.tags != null) {
                String[] tagArray = this.tags;
                int count = this.tags.length;
                int i;
                for (i = 0; i < count; ++i) {
                    joinedTags = joinedTags + tagArray[i] + StringDecoder2.decode(new byte[]{}, 142);
                }

                // Drops the last character to remove the trailing separator, which relies on a
                // one-character separator: tags x and y with separator s build "xsys", then become
                // "xsy".
                joinedTags = joinedTags.substring(0, joinedTags.length() - 1);
                this.params.put(StringDecoder.decode(new byte[]{}, 110), joinedTags);
            }

            if (entry.has(StringDecoder.decode(new byte[]{}, 140))) {
                try {
                    // Created only when the key exists; a JSONException partway leaves both maps
                    // holding the keys copied so far.
                    this.extras = new HashMap();
                    JSONObject extrasJson = entry.getJSONObject(StringDecoder2.decode(new byte[]{}, 121));
                    JSONArray keys = extrasJson.names();
                    if (keys != null) {
                        for (int i = 0; i < keys.length(); ++i) {
                            this.extras.put(keys.getString(i), extrasJson.getString(keys.getString(i)));
                            this.params.put(keys.getString(i), extrasJson.getString(keys.getString(i)));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return true;
        }
    }

    /**
     * Inner (non-static) class, so each instance belongs to an enclosing AdConfig; here it is only
     * created in the constructor.
     */
    public class PageList extends ArrayList<PageEntry> {
    }
}
