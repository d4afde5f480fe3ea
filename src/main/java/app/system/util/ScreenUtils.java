/*
 * Returns the display width or height in pixels from an activity's resources, or 0 when the
 * activity is null.
 */
package app.system.util;

import android.app.Activity;
import android.util.DisplayMetrics;

/**
 * 屏幕工具类
 *
 */
public class ScreenUtils {
	
	/** 获取当前屏幕的宽度 */
	public static int getScreenWidth(Activity activity){
	    if(activity == null) return 0;
	    DisplayMetrics dm = activity.getResources().getDisplayMetrics();
	    return dm.widthPixels;
	}
	
	/** 获取当前屏幕的高度 */
	public static int getScreenHeight(Activity activity){
		if(activity == null) return 0;
	    DisplayMetrics dm = activity.getResources().getDisplayMetrics();
	    return dm.heightPixels;
	}
	
}
