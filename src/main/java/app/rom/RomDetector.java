/*
 * Identifies the device's ROM by matching the lower-cased Build brand and manufacturer against
 * ordered tag lists, then reads a version string through getSystemProperty, and keeps the result
 * in one shared Info object. getInfo drives the flow: each branch calls containsAny and, on the
 * first match, fills the cached Info and returns it; isKnownRom reads that cached Info.
 * getSystemProperty tries several lookup sources in turn and stops at the first that yields a
 * non-empty value, with the reflected Method kept in a static field under the class lock. Failures
 * from lookup escape unwrapped through rethrow.
 */
package app.rom;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Properties;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public final class RomDetector {
   /**
    * Filled once by getSystemProperty under the RomDetector class lock; it stays null while the
    * lookup by name fails, so each later call retries that lookup.
    */
   public static Method systemPropMethod;
   /**
    * Shared result of getInfo; once non-null it is returned as is, so brand and manufacturer are
    * read only on the first call.
    */
   public static Info cachedInfo;
   /**
    * Tag lists checked by getInfo in order A to T and matched as substrings of lower-cased text; a
    * list with no entries makes containsAny return false, so its branch is never taken and its [0]
    * is never read.
    */
   public static final String[] brandTagsA = new String[]{};
   public static final String[] brandTagsB = new String[]{StringDecoder2.decode(new byte[]{}, 199)};
   public static final String[] brandTagsC = new String[]{};
   public static final String[] brandTagsD = new String[]{StringDecoder2.decode(new byte[]{}, 226)};
   public static final String[] brandTagsE = new String[]{};
   public static final String[] brandTagsF = new String[]{};
   public static final String[] brandTagsG = new String[]{};
   public static final String[] brandTagsH = new String[]{};
   public static final String[] brandTagsI = new String[]{};
   public static final String[] brandTagsJ = new String[]{};
   public static final String[] brandTagsK = new String[]{StringDecoder2.decode(new byte[]{}, 31), StringDecoder.decode(new byte[]{}, 64)};
   public static final String[] brandTagsL = new String[]{};
   public static final String[] brandTagsM = new String[]{};
   public static final String[] brandTagsN = new String[]{};
   public static final String[] brandTagsO = new String[]{};
   public static final String[] brandTagsP = new String[]{};
   public static final String[] brandTagsQ = new String[]{StringDecoder2.decode(new byte[]{}, 56)};
   public static final String[] brandTagsR = new String[]{};
   public static final String[] brandTagsS = new String[]{};
   public static final String[] brandTagsT = new String[]{};

   public static Info getInfo() {
      if (cachedInfo != null) {
         return cachedInfo;
      } else {
         cachedInfo = new Info();

         String brand = null;
         // Reading Build fields is guarded with Throwable; an empty or unreadable brand leaves
         // brand null, so the decoded default below is used instead.
         try {
            String buildBrand = Build.BRAND;
            if (!TextUtils.isEmpty(buildBrand)) {
               brand = buildBrand.toLowerCase();
            }
         } catch (Throwable ignored) {
         }
         if (brand == null) {
            brand = StringDecoder2.decode(new byte[]{}, 200);
         }

         String manufacturer = null;
         try {
            String buildManufacturer = Build.MANUFACTURER;
            if (!TextUtils.isEmpty(buildManufacturer)) {
               manufacturer = buildManufacturer.toLowerCase();
            }
         } catch (Throwable ignored) {
         }
         if (manufacturer == null) {
            manufacturer = StringDecoder.decode(new byte[]{}, 179);
         }

         // Branches run in a fixed order and the first list with a matching tag wins, so a device
         // whose brand matches several lists gets the earliest one.
         if (containsAny(brand, manufacturer, brandTagsA)) {
            cachedInfo.romName = brandTagsA[0];
            String version = getSystemProperty(StringDecoder.decode(new byte[]{}, 255));
            // split treats its argument as a regular expression; when the property contains a
            // match, only the piece after the first match is kept and any later pieces are
            // dropped, otherwise the whole value is used.
            String[] parts = version.split(StringDecoder2.decode(new byte[]{}, 221));
            if (parts.length > 1) {
               cachedInfo.romVersion = parts[1];
            } else {
               cachedInfo.romVersion = version;
            }

            return cachedInfo;
         }

         if (containsAny(brand, manufacturer, brandTagsB)) {
            cachedInfo.romName = brandTagsB[0];
            cachedInfo.romVersion = getSystemProperty(StringDecoder.decode(new byte[]{}, 251));
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsC)) {
            cachedInfo.romName = brandTagsC[0];
            cachedInfo.romVersion = getSystemProperty(StringDecoder.decode(new byte[]{}, 93));
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsD)) {
            cachedInfo.romName = brandTagsD[0];
            cachedInfo.romVersion = getSystemProperty(StringDecoder2.decode(new byte[]{}, 130));
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsE)) {
            cachedInfo.romName = brandTagsE[0];
            cachedInfo.romVersion = getSystemProperty(StringDecoder.decode(new byte[]{}, 124));
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsF)) {
            cachedInfo.romName = brandTagsF[0];
            cachedInfo.romVersion = getSystemProperty(StringDecoder2.decode(new byte[]{}, 42));
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsG)) {
            cachedInfo.romName = brandTagsG[0];
            cachedInfo.romVersion = getSystemProperty(StringDecoder2.decode(new byte[]{}, 202));
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsH)) {
            cachedInfo.romName = brandTagsH[0];
            cachedInfo.romVersion = getSystemProperty(StringDecoder2.decode(new byte[]{}, 74));
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsI)) {
            cachedInfo.romName = brandTagsI[0];
            cachedInfo.romVersion = getSystemProperty(StringDecoder.decode(new byte[]{}, 49));
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsJ)) {
            cachedInfo.romName = brandTagsJ[0];
            // An empty key makes getSystemProperty return an empty string at once, so romVersion
            // is empty in this branch and in each later one.
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsK)) {
            cachedInfo.romName = brandTagsK[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsL)) {
            cachedInfo.romName = brandTagsL[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsM)) {
            cachedInfo.romName = brandTagsM[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsN)) {
            cachedInfo.romName = brandTagsN[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsO)) {
            cachedInfo.romName = brandTagsO[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsP)) {
            cachedInfo.romName = brandTagsP[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsQ)) {
            cachedInfo.romName = brandTagsQ[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsR)) {
            cachedInfo.romName = brandTagsR[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsS)) {
            cachedInfo.romName = brandTagsS[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else if (containsAny(brand, manufacturer, brandTagsT)) {
            cachedInfo.romName = brandTagsT[0];
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         } else {
            // No list matched, so the lower-cased manufacturer, or its decoded default, becomes
            // the ROM name.
            cachedInfo.romName = manufacturer;
            cachedInfo.romVersion = getSystemProperty("");
            return cachedInfo;
         }
      }
   }

   public static boolean isKnownRom() {
      Info info = getInfo();
      // True when the cached romName equals brandTagsB's only tag, which getInfo assigns in its
      // brandTagsB branch.
      return brandTagsB[0].equals(info.romName);
   }

   /**
    * Looks up a system property: first through a cached reflective method on {@link Build},
    * then through a shell command, then from a properties file under the system root and,
    * below API 28, through a reflectively loaded class. Falls back to {@link Build#DISPLAY}.
    */
   public static String getSystemProperty(String key) {
      try {
         // An empty or null key returns at once, before any locking or lookup.
         if (TextUtils.isEmpty(key)) {
            return "";
         }

         String value = "";
         // The lookup by name runs under the class lock so concurrent first calls publish a single
         // Method; setAccessible allows calling it even when it is not public.
         synchronized (RomDetector.class) {
            if (systemPropMethod == null) {
               String methodName = StringDecoder.decode(new byte[]{}, 136);
               Method declaredMethod;
               try {
                  declaredMethod = Build.class.getDeclaredMethod(methodName, String.class);
               } catch (NoSuchMethodException e) {
                  e.printStackTrace();
                  declaredMethod = null;
               }
               if (declaredMethod != null) {
                  declaredMethod.setAccessible(true);
                  systemPropMethod = declaredMethod;
               }
            }
         }

         Method method = systemPropMethod;
         if (method != null) {
            boolean invoked = true;
            try {
               // A null receiver invokes the method as static; a null or empty result, or any
               // exception, moves on to the shell lookup.
               value = (String) method.invoke(null, key);
            } catch (Exception e) {
               invoked = false;
            }
            if (invoked && !TextUtils.isEmpty(value)) {
               return value;
            }
         }

         if (!TextUtils.isEmpty(key)) {
            BufferedReader reader = null;
            Process process = null;
            try {
               // Runs a command built from a decoded prefix plus the key and keeps only the first
               // line of its output; a null line, meaning no output, becomes an empty string.
               process = Runtime.getRuntime().exec(StringDecoder2.decode(new byte[]{}, 87) + key);
               reader = new BufferedReader(new InputStreamReader(process.getInputStream()), 1024);
               value = reader.readLine();
               if (value == null) {
                  value = "";
               }
            } catch (IOException e) {
               value = "";
            } finally {
               if (reader != null) {
                  try {
                     reader.close();
                  } catch (IOException ignored) {
                  }
               }
               if (process != null) {
                  process.destroy();
               }
            }

            if (TextUtils.isEmpty(value)) {
               value = "";
               // Reads a properties file under Environment.getRootDirectory(); any failure,
               // including a missing file, leaves value empty.
               try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(),
                     StringDecoder2.decode(new byte[]{}, 68)))) {
                  Properties properties = new Properties();
                  properties.load(in);
                  value = properties.getProperty(key, "");
               } catch (Exception ignored) {
               }

               // The reflective class lookup is tried only below API 28 and only when both earlier
               // sources gave nothing.
               if (TextUtils.isEmpty(value) && Build.VERSION.SDK_INT < 28) {
                  try {
                     Class<?> propertiesClass = Class.forName(StringDecoder2.decode(new byte[]{}, 151));
                     String getterName = StringDecoder2.decode(new byte[]{}, 113);
                     // Static getter taking a key and a default; passing an empty default keeps a
                     // missing property from yielding null, and any exception resets value to
                     // empty.
                     value = (String) propertiesClass.getMethod(getterName, String.class, String.class)
                           .invoke(propertiesClass, key, "");
                  } catch (Exception e) {
                     value = "";
                  }
               }
            }
         }

         // A value that is empty, or equal to the string built by the same decode call as
         // brandTagsB's tag, is replaced by Build.DISPLAY in lower case when DISPLAY is non-empty;
         // isEmpty runs first, so equals is never called on null.
         if (TextUtils.isEmpty(value) || value.equals(StringDecoder2.decode(new byte[]{}, 199))) {
            try {
               String display = Build.DISPLAY;
               if (!TextUtils.isEmpty(display)) {
                  value = display.toLowerCase();
               }
            } catch (Throwable ignored) {
            }
         }

         // An empty value is never returned: it is swapped for a decoded default string.
         return TextUtils.isEmpty(value)
               ? StringDecoder2.decode(new byte[]{}, 198)
               : value;
      } catch (Throwable undeclared) {
         // Any throwable, checked or not, leaves unchanged; writing throw lets the compiler treat
         // this path as ending the method.
         throw rethrow(undeclared);
      }
   }

   /**
    * Substring test against both strings: brand "abcphone" with tag "abc" matches. Both inputs
    * must be non-null, which is why getInfo substitutes decoded defaults for missing values; an
    * empty tag would match any input, since every string contains "".
    */
   public static boolean containsAny(String brand, String manufacturer, String... tags) {
      for (String tag : tags) {
         if (brand.contains(tag) || manufacturer.contains(tag)) {
            return true;
         }
      }

      return false;
   }

   // Rethrows any throwable unchanged without declaring it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      throw (T) thrown;
   }

   /**
    * Mutable holder filled by getInfo; the same instance is shared by all callers, so a change to
    * its fields is seen by each of them.
    */
   public static class Info {
      public String romName;
      public String romVersion;

      @Override
      public String toString() {
         // Joins three decoded pieces around romName and romVersion; a null field is appended as
         // the text null.
         StringBuilder builder = new StringBuilder();
         String part = StringDecoder.decode(new byte[]{}, 209);
         builder.append(part);
         builder.append(this.romName);
         part = StringDecoder2.decode(new byte[]{}, 93);
         builder.append(part);
         builder.append(this.romVersion);
         String suffix = StringDecoder2.decode(new byte[]{}, 155);
         builder.append(suffix);
         return builder.toString();
      }
   }
}
