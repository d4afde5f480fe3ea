/*
 * Acts as the crash SDK's client callback: three hooks log their arguments through Logger2, and
 * onLogGenerated also reports the log type via UmengReporter. onGetCallbackInfo reads a message
 * list, a UMCrashCallback and a Context from static fields of a class reached by reflection, then
 * answers by key with a JSON summary of the messages, the string from a reflectively called static
 * method, or the callback's own output checked against a 256-byte limit. Unmatched keys and
 * failures yield null.
 */
package app.diagnostics.callback;

import android.content.Context;
import android.util.Log;

import com.uc.crashsdk.export.ICrashClient;
import com.umeng.umcrash.UMCrashCallback;
import com.umeng.umcrash.UMCrashUtils;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import app.ad.promo.util.net.Logger2;
import app.core.analytics.umeng.UmengReporter;
import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;

public class CrashClientImpl implements ICrashClient {
    @Override // com.uc.crashsdk.export.ICrashClient
    public void onCrashRestarting(boolean support) {
        Logger2.info(StringDecoder.decode(new byte[]{}, 15), StringDecoder.decode(new byte[]{}, 123) + support);
    }

    @Override // com.uc.crashsdk.export.ICrashClient
    public void onAddCrashStats(String statsKey, int countDelta, int newCount) {
        Logger2.info(StringDecoder.decode(new byte[]{}, 112), StringDecoder2.decode(new byte[]{}, 84) + statsKey + StringDecoder.decode(new byte[]{}, 116) + countDelta + StringDecoder.decode(new byte[]{}, 121) + newCount);
    }

    @Override // com.uc.crashsdk.export.ICrashClient
    public void onLogGenerated(File file, String logType) {
        Logger2.info(StringDecoder.decode(new byte[]{}, 146), StringDecoder2.decode(new byte[]{}, 138) + logType + StringDecoder.decode(new byte[]{}, 226) + file.toString());
        // Only the log type reaches UmengReporter; the file path is logged but not forwarded.
        UmengReporter.reportError(logType);
    }

    @Override // com.uc.crashsdk.export.ICrashClient
    public void onClientProcessLogGenerated(String processName, File file, String logType) {
    }

    @Override // com.uc.crashsdk.export.ICrashClient
    public File onBeforeUploadLog(File file) {
        // Returning the same file leaves the upload target unchanged.
        return file;
    }

    @Override // com.uc.crashsdk.export.ICrashClient
    public String onGetCallbackInfo(String key, boolean flag) {
        try {
            // The reads below use get(null), so they succeed only for static fields; a missing
            // class or field, or a non-static field, throws into the outer catch, which returns
            // null.
            Class<?> cls = Class.forName(StringDecoder2.decode(new byte[]{}, 97));
            Field messageListField = cls.getDeclaredField(StringDecoder2.decode(new byte[]{}, 245));
            messageListField.setAccessible(true);
            ArrayList<String> callbackMessageList = (ArrayList) messageListField.get(null);
            Field callbackField = cls.getDeclaredField(StringDecoder.decode(new byte[]{}, 127));
            callbackField.setAccessible(true);
            UMCrashCallback result = (UMCrashCallback) callbackField.get(null);
            Field contextField = cls.getDeclaredField(StringDecoder2.decode(new byte[]{}, 121));
            contextField.setAccessible(true);
            Context context = (Context) contextField.get(null);
            Logger2.info(StringDecoder.decode(new byte[]{}, 40), StringDecoder.decode(new byte[]{}, 144) + callbackMessageList.size() + StringDecoder2.decode(new byte[]{}, 87) + result + StringDecoder.decode(new byte[]{}, 156) + context);
            // The key selects one of three branches; any other key returns null.
            if (StringDecoder.decode(new byte[]{}, 154).equals(key)) {
                String callbackMessage;
                // Failures while building the JSON return null without logging
                try {
                    // A null or empty list returns null instead of JSON with an empty array.
                    if (callbackMessageList == null || callbackMessageList.size() <= 0) {
                        return null;
                    }
                    JSONObject jsonObject = new JSONObject();
                    // The JSON holds two fixed entries plus an array with one object per non-null
                    // message; for example a list of "a", null, "b" gives two array entries.
                    jsonObject.put(StringDecoder2.decode(new byte[]{}, 71), 0);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 210), StringDecoder2.decode(new byte[]{}, 182));
                    JSONArray array = new JSONArray();
                    for (int i = 0; i < callbackMessageList.size(); i++) {
                        String message = (String) callbackMessageList.get(i);
                        if (message != null) {
                            JSONObject info = new JSONObject();
                            info.put(StringDecoder.decode(new byte[]{}, 201), message);
                            array.put(info);
                        }
                    }
                    jsonObject.put(StringDecoder.decode(new byte[]{}, 241), array);
                    callbackMessage = jsonObject.toString();
                } catch (Throwable ignored) {
                    return null;
                }
                // Logging is isolated so a Log.i failure still returns the built message.
                try {
                    Log.i(StringDecoder.decode(new byte[]{}, 77), StringDecoder.decode(new byte[]{}, 254) + callbackMessage);
                    return callbackMessage;
                } catch (Throwable ignored) {
                    return callbackMessage;
                }
            } else if (StringDecoder.decode(new byte[]{}, 58).equals(key)) {
                // The static method is looked up by name with a single Context parameter and
                // invoked with the context read above, whatever its value.
                Method declaredMethod = cls.getDeclaredMethod(StringDecoder.decode(new byte[]{}, 73), Context.class);
                declaredMethod.setAccessible(true);
                String callbackInfo = (String) declaredMethod.invoke(null, context);
                Logger2.info(StringDecoder.decode(new byte[]{}, 244), StringDecoder2.decode(new byte[]{}, 219) + callbackInfo);
                return callbackInfo;
            } else if (StringDecoder.decode(new byte[]{}, 17).equals(key)) {
                // With no callback stored in the static field there is nothing to ask for.
                if (result == null) {
                    return null;
                }
                String callbackResult = result.onCallback();
                // The length test measures the trimmed text in the platform default charset, but
                // the untrimmed string is passed to UMCrashUtils.splitByByte; a 300-byte result
                // goes through splitByByte, while exactly 256 bytes is returned unchanged.
                return callbackResult == null ? null : callbackResult.trim().getBytes().length > 256 ? UMCrashUtils.splitByByte(callbackResult, 256) : callbackResult;
            } else {
                return null;
            }
        } catch (Throwable e) {
            // Any throwable from reflection, casts or the invoked code is printed, logged through
            // Logger2 and turned into a null result.
            e.printStackTrace();
            Logger2.error(StringDecoder.decode(new byte[]{}, 158), StringDecoder2.decode(new byte[]{}, 125) + e);
            return null;
        }
    }
}
