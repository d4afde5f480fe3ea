/*
 * Finds the name of the process this code runs in by trying three sources in turn: reflection,
 * then a file read, then ActivityManager. getCurrentProcessName takes the first non-empty answer,
 * and isMainProcess compares that name with the package name. Each source returns an empty string
 * instead of throwing, so the fallback chain moves on whenever a result is empty.
 */
package app.ad.promo.util.net;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

import java.io.FileInputStream;
import java.lang.reflect.Method;
import java.util.List;

public final class ProcessUtils {
    /**
     * Loads a class by a decoded name without initializing it, then invokes a decoded no-argument
     * method on it. Any failure, or a result that is not a String, gives an empty string.
     */
    public static String getProcessNameByReflection(Context context) {
        String packageTag = StringDecoder2.packageTag(new byte[]{}, 248);
        Class<?> cls;
        try {
            cls = Class.forName(packageTag, false, Application.class.getClassLoader());
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
        String methodName = StringDecoder2.packageTag(new byte[]{}, 248);
        try {
            Method declaredMethod = cls.getDeclaredMethod(methodName);
            declaredMethod.setAccessible(true);
            // The null receiver means the method must be static; otherwise invoke throws, and the
            // catch turns that into an empty string.
            Object invoke = declaredMethod.invoke(null, new Object[0]);
            return invoke instanceof String ? (String) invoke : "";
        } catch (Throwable th) {
            th.printStackTrace();
            return "";
        }
    }

    public static String readProcessNameFromCmdline() {
        String packageTag = StringDecoder.packageTag(new byte[]{}, 249);
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(packageTag);
            byte[] buffer = new byte[256];
            int length = 0;
            // Read up to 256 bytes, stopping at the first zero byte or end of stream
            while (true) {
                int read = fileInputStream.read();
                // A read of -1 (end of stream) or 0 ends the name. Bytes past 256 are never
                // stored, so a longer name is cut to 256 bytes.
                if (read <= 0 || length >= 256) {
                    break;
                }
                buffer[length] = (byte) read;
                length++;
            }
            if (length > 0) {
                // Converts only the collected bytes, using a charset whose name comes from the
                // decoder. An empty read skips this and falls through to the empty result.
                return new String(buffer, 0, length, StringDecoder2.packageTag(new byte[]{}, 242));
            }
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            try {
                fileInputStream.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public static String findProcessNameFromActivityManager(Context context) {
        int myPid = android.os.Process.myPid();
        // Scans the running processes for the entry whose pid matches this process. A null list or
        // no match gives an empty string.
        List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = ((ActivityManager) context.getSystemService(StringDecoder2.packageTag(new byte[]{}, 195))).getRunningAppProcesses();
        if (runningAppProcesses == null) {
            return "";
        }
        for (ActivityManager.RunningAppProcessInfo runningAppProcessInfo : runningAppProcesses) {
            if (runningAppProcessInfo.pid == myPid) {
                return runningAppProcessInfo.processName;
            }
        }
        return "";
    }

    public static boolean isMainProcess(Context context) {
        String packageName = context.getPackageName();
        String currentProcessName = getCurrentProcessName(context);
        // True only when a non-empty current name equals the package name exactly, so a process
        // named package:suffix does not count as main.
        if (!packageName.equals(currentProcessName) || currentProcessName.length() <= 0) {
            return false;
        }
        return true;
    }

    public static String getCurrentProcessName(Context context) {
        // The ActivityManager query is tried last, and its result is returned as is, even when
        // empty.
        String processNameByReflection = getProcessNameByReflection(context);
        if (processNameByReflection.isEmpty()) {
            processNameByReflection = readProcessNameFromCmdline();
            if (processNameByReflection.isEmpty()) {
                return findProcessNameFromActivityManager(context);
            }
        }
        return processNameByReflection;
    }
}
