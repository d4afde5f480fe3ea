/*
 * Static helpers for an ad and analytics layer: session timing, manifest meta-data, resource
 * lookup, immersive full screen, network labelling and a screen-size check. Each method stands
 * alone, except that getAppIconId goes through getResourceId. Strings used as names and labels
 * come from the two decoders at run time.
 */
package app.ad.promo.util.net;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.view.View;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

import java.math.BigDecimal;

public final class AnalyticsManager {
	/** Starts the behaviour statistics: the session's timing begins. */
	public static void start(Activity activity) {
		SessionTimer.getInstance().init();
	}

	/**
	 * Builds the name and type from decoded strings and passes them to getResourceId. It returns 0
	 * for a null context or when no match is found.
	 */
	public static int getAppIconId(Context context) {
		if(context != null) {
			return getResourceId(context, StringDecoder2.decode(new byte[]{}, 27), StringDecoder2.decode(new byte[]{}, 148));
		}
		return 0;
	}
	/**
	 * Double.toString gives BigDecimal the short decimal form instead of the exact binary value.
	 * The result is rounded half up to scale places, e.g. divide(2, 3, 2) gives 0.67. A v2 of 0
	 * throws ArithmeticException.
	 */
	public static double divide(double v1, double v2, int scale) {
		BigDecimal b1 = new BigDecimal(Double.toString(v1));
		BigDecimal b2 = new BigDecimal(Double.toString(v2));
		return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
	}
	public static String getMetaDataString(Context context, String key) {
		String value = "";
		try {
			// Any exception, including a missing meta-data bundle, leaves the result as the empty
			// string.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
			if(info.metaData.get(key) != null) {
				// Concatenation turns a non-string value into text, e.g. an integer 5 becomes "5".
				value += info.metaData.get(key);
			}
		}catch(Exception e) {
			e.printStackTrace();
		}
		return value;
	}
	public static void hideSystemUi(Activity activity) {
		// Below API 19 the window is left unchanged, since IMMERSIVE_STICKY needs that level. The
		// layout flags keep content sized as if the bars were hidden, so it does not jump when
		// they reappear.
		if(Build.VERSION.SDK_INT >= 19) {
			activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |View.SYSTEM_UI_FLAG_FULLSCREEN |View.SYSTEM_UI_FLAG_HIDE_NAVIGATION |View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
		}
	}
	public static int getResourceId(Context context, String name, String type) {
		if(context != null) {
			PackageManager manager = context.getPackageManager();
			try {
				// Looks up the app's own resources, so only identifiers in this package can match.
				// A failed lookup falls through to 0, the same value getIdentifier uses for "not
				// found".
				Resources resources = manager.getResourcesForApplication(context.getPackageName());
				return resources.getIdentifier(name, type, context.getPackageName());
			}catch(PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
		}
		return 0;
	}
	public static String getNetworkType(Context context) {
		if(context != null) {
			// Fallback label for a connected mobile network whose subtype is not listed below.
			String type = StringDecoder.decode(new byte[]{}, 193);
			ConnectivityManager cm = (ConnectivityManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 31));
			NetworkInfo activeNetInfo = cm.getActiveNetworkInfo();
			// No active network, or one that is neither connected nor connecting, yields "".
			if(activeNetInfo != null && activeNetInfo.isConnectedOrConnecting()) {
				// A matching lower-cased type name returns its own label before any subtype check.
				if(activeNetInfo.getTypeName().toLowerCase().equals(StringDecoder2.decode(new byte[]{}, 98))) {
					return StringDecoder2.decode(new byte[]{}, 192);
				}
				switch(activeNetInfo.getSubtype()) {
				case TelephonyManager.NETWORK_TYPE_1xRTT:
					return StringDecoder.decode(new byte[]{}, 213);
				case TelephonyManager.NETWORK_TYPE_UMTS:
					return StringDecoder2.decode(new byte[]{}, 69);
				case TelephonyManager.NETWORK_TYPE_LTE:
					return StringDecoder2.decode(new byte[]{}, 45);
				case TelephonyManager.NETWORK_TYPE_EVDO_0:
					return StringDecoder.decode(new byte[]{}, 203);
				case TelephonyManager.NETWORK_TYPE_EVDO_A:
					return StringDecoder2.decode(new byte[]{}, 14);
				case TelephonyManager.NETWORK_TYPE_EVDO_B:
					return StringDecoder.decode(new byte[]{}, 135);
				case TelephonyManager.NETWORK_TYPE_EHRPD:
					return StringDecoder2.decode(new byte[]{}, 165);
				case TelephonyManager.NETWORK_TYPE_HSPA:
					return StringDecoder2.decode(new byte[]{}, 105);
				case TelephonyManager.NETWORK_TYPE_HSDPA:
					return StringDecoder2.decode(new byte[]{}, 180);
				case TelephonyManager.NETWORK_TYPE_HSPAP:
					return StringDecoder.decode(new byte[]{}, 133);
				case TelephonyManager.NETWORK_TYPE_HSUPA:
					return StringDecoder.decode(new byte[]{}, 24);
				}
				return type;
			}
		}
		return "";
	}
	public static boolean isLargeScreen(Context context) {
		// Masks screenLayout down to its size bits. Because the test is >=, both LARGE and XLARGE
		// count.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}
}
