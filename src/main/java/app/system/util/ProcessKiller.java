/*
 * Ends the app's tasks and processes and exits, and reads integer and string settings that gate
 * behaviour. killAllApps finishes each app task on API 21 and later, kills each listed process
 * except the caller's, finishes the activity, then kills its own process. Settings flow from
 * readIntConfig through readConfig, which uses the bootstrap's SdkConfig or, when that is null,
 * builds one from a path stored in an XML file in the app's files directory.
 */
package app.system.util;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.os.Build;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import app.stats.report.SdkBootstrap;
import sdk.core.base.main.config.SdkConfig;
import app.ad.promo.util.net.Logger;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.TextDecoder;

/**
 * 处理进程工具类
 *
 */
public class ProcessKiller {
	
	/**
	 * 结束所有任务和进程，并退出当前进程
	 */
	public static void killAllApps(Activity activity) {
		ActivityManager am = (ActivityManager) activity.getSystemService(StringDecoder.decode(new byte[]{}, 127));
		
        // getAppTasks exists only from API 21, so older versions skip straight to killing
        // processes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            List<ActivityManager.AppTask>taskLists = am.getAppTasks();
            if(taskLists != null){
                for(ActivityManager.AppTask task : taskLists){
                	Logger.i(TextDecoder.decode(new byte[]{}, 37),StringDecoder.decode(new byte[]{}, 33)+task.getTaskInfo());
                    task.finishAndRemoveTask();
                }
            }
        }

		List<RunningAppProcessInfo> appList = am.getRunningAppProcesses();
		for (RunningAppProcessInfo appProcessInfo : appList) {
			Logger.d(StringDecoder.decode(new byte[]{}, 75), StringDecoder.decode(new byte[]{}, 56)+appProcessInfo.processName);
			// The calling process is skipped here so the loop can finish; it is killed last, after
			// the activity is finished.
			if (appProcessInfo.pid != android.os.Process.myPid()) {
				Logger.d(TextDecoder.decode(new byte[]{}, 130), TextDecoder.decode(new byte[]{}, 136)+appProcessInfo.processName);
				android.os.Process.killProcess(appProcessInfo.pid);
			}
		}
		if (activity != null && !activity.isFinishing()) {
			activity.finish();
		}
		android.os.Process.killProcess(android.os.Process.myPid());
		// Follows the self-kill as a second way to end the process.
		System.exit(0);
	}

	/**
	 * 判断开关是否打开并输出日志
	 */
	public static boolean isFlagEnabled() {
		boolean status = isConfigEnabled(TextDecoder.decode(new byte[]{}, 206));
		Logger.d(TextDecoder.decode(new byte[]{}, 176), StringDecoder.decode(new byte[]{}, 69)+status);
		return status;
	}

	/**
	 * 判断开关是否打开
	 */
	public static boolean isConfigEnabled(String key) {
		int value = readIntConfig(key);
		// readIntConfig yields -1 for a missing or unparsable value, so only 1 or more enables:
		// "0" or "abc" gives false, "2" gives true.
		boolean enabled = value > 0;
		return enabled;
	}

	/**
	 * 判断开关是否打开并输出日志
	 */
	public static boolean isSwitchEnabled() {
		boolean status = isConfigEnabled(TextDecoder.decode(new byte[]{}, 18));
		Logger.d(StringDecoder.decode(new byte[]{}, 56), StringDecoder.decode(new byte[]{}, 163)+status);
		return status;
	}

	/**
	 * 读取文件中tag配置信息
	 */
	public static String readXmlValue(String tag) {
		SdkBootstrap bootstrap = SdkBootstrap.getInstance();
		String value = null;
		
		String configFilePath = bootstrap.getContext().getFilesDir().getAbsolutePath()+File.separator+TextDecoder.decode(new byte[]{}, 25);
		File configFile = new File(configFilePath);
		
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// A missing file or parse failure is caught and ignored, so the method returns null.
		try (FileInputStream inputStream = new FileInputStream(configFile)) {
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			Element root = doc.getDocumentElement();
			// Only the first matching element anywhere under the root is used; with no match
			// item(0) is null and the value stays null.
			NodeList childNodes = root.getElementsByTagName(tag);
			Element childElem = (Element) childNodes.item(0);
			if (null != childElem) {
				value = childElem.getTextContent();
			}
		} catch (Exception e) {
			
		}
		return value;
	}

	/**
	 * 读取整型配置，取不到或无法解析时返回-1
	 */
	public static int readIntConfig(String key) {
		String param = readConfig(key);
		// Null or empty input returns -1 before parsing; a parse failure such as "12a" also ends
		// at -1 below.
		if (TextUtils.isEmpty(param)) {
			return -1;
		}
		try {
			return Integer.parseInt(param);
		} catch (Exception e) {
		}
		return -1;
	}

	/**
	 * 读取配置值，取不到时返回空串
	 */
	public static String readConfig(String key) {
		SdkConfig contextSdk = SdkBootstrap.getInstance().getAppContext();
		if (contextSdk == null) {
			// The fallback config is built only when the bootstrap has none; an empty or missing
			// path leaves it null, giving "".
			String path = readXmlValue(TextDecoder.decode(new byte[]{}, 26));
			if (path != null && path.length() > 0) {
				contextSdk = SdkConfig.create(path);
			}
		}
		if (contextSdk == null) {
			return "";
		}
		String param = contextSdk.getString(key, "");
		Logger.d(StringDecoder.decode(new byte[]{}, 81), StringDecoder.decode(new byte[]{}, 122)+key+TextDecoder.decode(new byte[]{}, 116)+param);
		return param;
	}

	public static void sleepQuietly(int sleeptime) {
		try {
			Thread.sleep(sleeptime);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

}
