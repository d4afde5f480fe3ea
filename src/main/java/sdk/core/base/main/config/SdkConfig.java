package sdk.core.base.main.config;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

import app.stats.report.SdkBootstrap;

/** The SDK's key/value config, loaded from a properties file; once loaded, the app keeps it in SdkBootstrap. */
public class SdkConfig {
    private final Properties values = new Properties();

    public static SdkConfig create(String path) {
        SdkConfig config = new SdkConfig();
        try (InputStream in = new FileInputStream(path)) {
            config.values.load(in);
        } catch (IOException e) {
            return null;
        }
        return SdkBootstrap.getInstance().appContext = config;
    }

    public String getString(String key, String def) {
        return values.getProperty(key, def);
    }
}
