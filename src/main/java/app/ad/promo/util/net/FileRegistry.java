/*
 * Reads int and string values from a named private preference file of the application context that
 * SdkBootstrap holds; the package-visible file() lets subclasses write to the same files.
 */
package app.ad.promo.util.net;

import android.content.Context;
import android.content.SharedPreferences;

import app.stats.report.SdkBootstrap;

/** Values kept in a named preference file of the app. */
public class FileRegistry {
    static SharedPreferences file(String name) {
        return SdkBootstrap.getInstance().getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static int getInt(String file, String key, int def) {
        return file(file).getInt(key, def);
    }

    public static String getString(String file, String key, String def) {
        return file(file).getString(key, def);
    }
}
