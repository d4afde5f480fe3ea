/*
 * Checks that GameActivity's static bridge methods return device, package and configuration values
 * and start the expected Activities, after Robolectric shadows have been given known values. setUp
 * records an agreement before building the game, so no consent screen interferes, and the static
 * calls act on the Activity built there. Each test sets a shadow or file, calls the bridge method
 * and, where the method posts its work, idles the main looper before reading the result.
 */
package com.ralvoza;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.content.pm.Signature;
import android.graphics.Rect;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.Vibrator;
import android.provider.Settings;
import android.webkit.WebView;

import com.browser.WebViewActivity;
import com.chooser.FileChooserActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import app.notch.SafeAreaUtils;
import app.stats.report.SdkBootstrap;
import app.share.ShareLauncher;
import app.util.AgreementManager;
import app.update.dialog.ui.click.listener.UpdateDialog;
import app.update.dialog.ui.click.listener.UpdateInfo;
import sdk.core.base.main.config.SdkConfig;

@RunWith(RobolectricTestRunner.class)
public class UtilityCallsTest {
    private ActivityController<GameActivity> controller;
    private GameActivity activity;
    private Application app;

    @Before
    public void setUp() {
        // Must run before the Activity is built, because the consent check happens during
        // creation.
        AgreementManager.getInstance(null).recordAgreement(); // agreed before: no consent screen
        controller = Robolectric.buildActivity(GameActivity.class).setup();
        activity = controller.get();
        app = activity.getApplication();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
    }

    @Test
    public void deviceValuesReachTheScript() {
        assertEquals("Game", GameActivity.getAppName());
        assertEquals("com.ex.ttccy.mi", GameActivity.getPkgName());
        assertEquals("1.0", GameActivity.getVerName());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2");
        assertEquals("a1b2", GameActivity.getAndroidId());
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setSSID("home");
        shadowOf(wifi).setInetAddress(InetAddress.getLoopbackAddress());
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        // The SSID comes back wrapped in double quotes, in the form the Wi-Fi manager reports it.
        assertEquals("\"home\"", GameActivity.getWifiSSID());
        assertEquals("127.0.0.1", GameActivity.getIp());
        ConfigurationInfo gl = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its high 16 bits and the minor version in its
        // low 16, so 0x30002 reads as "3.2".
        gl.reqGlEsVersion = 0x30002;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gl);
        assertEquals("3.2", GameActivity.getOpenGLVersion());
        shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 57);
        assertEquals(57, GameActivity.getCurBatteryLev());
        ((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC, 6, 0);
        assertEquals(6, GameActivity.getMusicVolume());
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // An active, connected Wi-Fi network gives 1, and no active network gives 0.
        assertEquals(1, GameActivity.getNetState());
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(0, GameActivity.getNetState());

        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertTrue(GameActivity.grantedPermission(Manifest.permission.CAMERA));
        assertFalse(GameActivity.grantedPermission(Manifest.permission.RECORD_AUDIO));
        // The request goes through the game Activity, whose shadow records the requested
        // permissions.
        GameActivity.requestPermissions(Manifest.permission.RECORD_AUDIO);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(activity).getLastRequestedPermission().requestedPermissions);
        GameActivity.shockPhone();
        // Without an argument the vibration lasts 200 ms, and shockPhoneTime passes its
        // milliseconds through.
        assertEquals(200, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
        GameActivity.shockPhoneTime(500);
        assertEquals(500, shadowOf((Vibrator) app.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
    }

    @Test
    public void screenAnswersComeFromTheSafeArea() throws Exception {
        // The test device has no display cutout, so the safe rect is the window's visible display
        // frame in flattenToString form.
        assertFalse(GameActivity.checkHasCutout());
        Rect visible = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(visible);
        assertEquals(visible.flattenToString(), GameActivity.getScreenSafeRect());
        assertEquals(visible, SafeAreaUtils.getSafeAreaInsets(activity));
    }

    @Test
    public void configSwitchesComeFromTheNativeStore() throws Exception {
        // the store's key is a hidden string: its settings file is the one for the empty key
        File settings = new File(app.getFilesDir(), "settings/.txt");
        settings.getParentFile().mkdirs();
        Files.write(settings.toPath(), "{\"sound\":1,\"ads\":\"off\"}".getBytes(StandardCharsets.UTF_8));
        // A numeric JSON value comes back as its text, and a missing key gives "".
        assertEquals("1", GameActivity.getConfigValue("sound"));
        assertEquals("off", GameActivity.getCustomSwitch("ads"));
        assertEquals("", GameActivity.getConfigValue("absent"));
        // Returns the stored JSON text unchanged.
        assertEquals("{\"sound\":1,\"ads\":\"off\"}", GameActivity.nativeGetConfigString());
        assertTrue(com.velverex.SettingsStore.isFlagSet("ads"));
        // Clears the bridge's record of evaluated script, so that only the evaluation from
        // initGameConfig is counted.
        org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.clear();
        GameActivity.initGameConfig(7);
        // initGameConfig posts its evaluation to the main thread, so nothing is recorded until the
        // looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(java.util.Collections.singletonList("7"), org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge.evaluated());
        // With the file gone, the same key reads as "", which shows the values are read from disk
        // again.
        settings.delete();
        assertEquals("", GameActivity.getConfigValue("sound"));
    }

    @Test
    public void pagesOpenInTheWebViewOrTheBrowser() {
        GameActivity.openInnerUrl("https://example.com/inner");
        shadowOf(Looper.getMainLooper()).idle();
        // The inner page starts WebViewActivity from the game Activity, and that page's WebView is
        // the first child of its content view.
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, web).setup().get();
        WebView view = (WebView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://example.com/inner", shadowOf(view).getLastLoadedUrl());

        // openUrl starts an ACTION_VIEW Intent for the browser, recorded on the application rather
        // than the Activity.
        GameActivity.openUrl("https://example.com/outer");
        shadowOf(Looper.getMainLooper()).idle();
        Intent browser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.com/outer", browser.getDataString());

        GameActivity.openMarket("com.example.game");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.game", shadowOf(app).getNextStartedActivity().getDataString());
        GameActivity.openActivityWeb("https://example.com/event", "Event");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Sharing from an Activity context starts FileChooserActivity, while sharing from the
        // application context starts nothing.
        ShareLauncher.getInstance().share(activity, "title", "/none", "message");
        assertEquals(FileChooserActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        ShareLauncher.getInstance().share(app, "title", "/none", "message");
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void deepLinksMarketGamePagesAndNotificationSettingsOpen() {
        // openDeepLink starts its Intent at once, without posting, and returns 1 when the start
        // succeeds.
        assertEquals(1, GameActivity.openDeepLink("alipays://platformapi/startapp"));
        assertEquals("alipays://platformapi/startapp", shadowOf(app).getNextStartedActivity().getDataString());
        GameActivity.openMarketPlus("com.example.game", "store");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("market://details?id=com.example.game", shadowOf(app).getNextStartedActivity().getDataString());
        GameActivity.OpenWebGLGame("https://example.com/webgl");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebViewActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(GameActivity.openNotificationSettings());
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals("com.ex.ttccy.mi", settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // checkActivities(true) makes a start with no matching Activity throw, which openDeepLink
        // reports as 0.
        shadowOf(app).checkActivities(true); // no app takes the link
        assertEquals(0, GameActivity.openDeepLink("nowhere://link"));
    }

    @Test
    public void answersComeFromTheAppsFilesConfigAndPackage() throws Exception {
        Files.write(new File(app.getFilesDir(), "deeplink.txt").toPath(), "alipays://x".getBytes(StandardCharsets.UTF_8));
        // Here the file is read from the app's files directory, and a missing file gives "".
        assertEquals("alipays://x", GameActivity.getAssetsFileData("deeplink.txt"));
        assertEquals("", GameActivity.getAssetsFileData("absent.txt"));
        // isExistModule reports whether a class with that name can be loaded.
        assertTrue(GameActivity.isExistModule(GameActivity.class.getName()));
        assertFalse(GameActivity.isExistModule("com.example.Absent"));

        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).signatures =
                new Signature[]{new Signature("0a0b")};
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(new byte[]{10, 11});
        assertEquals(String.format("%064x", new BigInteger(1, digest)), GameActivity.getSignature());

        File config = new File(app.getFilesDir(), "sdk.properties");
        Files.write(config.toPath(), "channel=store7\n".getBytes(StandardCharsets.UTF_8));
        // Loads the properties file that getConfigVigameValue reads its keys from.
        SdkConfig.create(config.getPath());
        try {
            assertEquals("store7", GameActivity.getConfigVigameValue("channel"));
            assertEquals("", GameActivity.getConfigVigameValue("absent"));
        } finally {
            // Clears the shared bootstrap context whatever the assertions do, so that later tests
            // do not inherit this configuration.
            SdkBootstrap.getInstance().appContext = null;
        }
    }

    @Test
    public void theScriptReadsBackWhatItSet() {
        GameActivity.setConsumeOrderSwitch(true);
        assertTrue(GameActivity.getConsumeOrderSwitch());
        // The preferred pay type reads 2 after setPayZfbFirst and 1 after setPayWxFirst.
        GameActivity.setPayZfbFirst();
        assertEquals(2, GameActivity.getDefaultPayType());
        GameActivity.setPayWxFirst();
        assertEquals(1, GameActivity.getDefaultPayType());
        GameActivity.setNodeInfo("node 3");
        assertEquals("node 3", GameActivity.getAutoNodeInfo());
    }

    @Test
    public void theUpdateWindowIsReadAndHiddenByTheScript() {
        // Shows the update window; the main looper must idle before the window exists and shows.
        UpdateDialog.getInstance().show(activity, new UpdateInfo("https://example.com/app.apk", 2, false, "new"), 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(UpdateDialog.getInstance().window.isShowing());
        // The update info is JSON text in which the URL's slashes are escaped as \/.
        assertTrue(GameActivity.getUpdateInfo().contains("https:\\/\\/example.com\\/app.apk"));
        GameActivity.hideUpdateWin();
        assertFalse(UpdateDialog.getInstance().window.isShowing());
    }
}
