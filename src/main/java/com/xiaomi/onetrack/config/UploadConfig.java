/*
 * Static switches consulted before uploading. isUploadAllowed needs both credential entries from
 * RemoteConfig to be non-empty and the tag not to be disabled in ConfigUtil, getIntervalMs picks a
 * delay from SettingsManager's list, and the enabled flag is written and read under the class
 * lock.
 */
package com.xiaomi.onetrack.config;

import android.text.TextUtils;

import com.xiaomi.onetrack.crypto.RemoteConfig;
import com.xiaomi.onetrack.http.NetworkUtils;
import com.xiaomi.onetrack.util.ConfigUtil;
import com.xiaomi.onetrack.util.Logger2;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class UploadConfig {
   private static String tag = StringDecoder2.decode(new byte[0], 66);
   private static volatile boolean enabled = false;
   private static volatile boolean active = true;

   public static boolean isUploadAllowed() {
      try {
         String[] credentials = RemoteConfig.getInstance().getCredentials();
         boolean hasCredentials =
            !TextUtils.isEmpty(credentials[0])
               && !TextUtils.isEmpty(credentials[1]);
         boolean disabled = ConfigUtil.isDisabled(tag);
         return hasCredentials && !disabled;
      } catch (Exception ex) {
         Logger2.log(tag, StringDecoder.decode(new byte[0], 129), ex);
         // Any exception, including a credentials array with fewer than two entries, makes the
         // answer false.
         return false;
      }
   }

   public static boolean getEnabled() {
      boolean en;
      synchronized (UploadConfig.class) {
         en = enabled;
      }

      return en;
   }

   public static boolean isNetworkConnected() {
      return NetworkUtils.isConnected();
   }

   public static int getIntervalMs(int index) {
      if (Logger2.immediateUpload) {
         Logger2.log(tag, StringDecoder2.decode(new byte[0], 92));
         return 0;
      } else {
         int intervalMs = 60000;

         try {
            // The list is read at index + 1, so index 0 takes element 1; an out-of-range index, a
            // null entry or a non-Integer value throws and leaves the 60000 ms default.
            intervalMs = (Integer)SettingsManager.getIntervals().get(index + 1);
         } catch (Exception ignored) {
         }

         Logger2.log(tag, StringDecoder.decode(new byte[0], 240) + intervalMs);
         return intervalMs;
      }
   }

   public static synchronized void setEnabled(boolean value) {
      enabled = value;
   }

}
