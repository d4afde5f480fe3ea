package com.xiaomi.onetrack.params;

import android.content.Context;

import com.xiaomi.onetrack.Configuration;
import com.xiaomi.onetrack.util.AppInfo;

/** The application context and the uploader's configuration, set when the front is created. */
public class AppContext {
    /** Version code of this uploader, sent with each event. */
    private static final int SDK_VERSION_CODE = 1;
    private static Context context;
    private static Configuration configuration;

    private AppContext() {
    }

    public static void init(Context appContext, Configuration config) {
        context = appContext;
        configuration = config;
    }

    public static Context getContext() {
        return context;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static String getPackageName() {
        return context.getPackageName();
    }

    public static int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }

    public static String getAppId() {
        return configuration.getAppId();
    }

    public static String getAppKey() {
        return configuration.getAppKey();
    }

    public static String getChannel() {
        return configuration.getChannel();
    }

    /** Sent with each upload: the app's package and version, and this uploader's version code. */
    public static String getClientInfo() {
        return getPackageName() + '/' + AppInfo.getVersionName() + '/' + SDK_VERSION_CODE;
    }
}
