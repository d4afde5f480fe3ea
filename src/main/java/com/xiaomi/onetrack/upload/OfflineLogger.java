/*
 * Keeps an append-only file of encrypted records, one file per day, and tracks two static flags:
 * hasCache says records may exist and uploading says a send is running. writeLog and appendRecord
 * add a record to today's file. uploadPending starts a PendingEventSender only when canUpload()
 * and isFirstRun() both allow it. That sender reads today's file with readRecords, then calls
 * deleteLogs and setUploading(false). appendRecord, deleteLogs, readRecords and uploadPending are
 * static synchronized methods, so they share the class lock and never run at the same time.
 */
package com.xiaomi.onetrack.upload;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

import app.internal.util.asset.StringDecoder;
import app.internal.util.asset.StringDecoder2;
import com.xiaomi.onetrack.api.OnEventListener;
import com.xiaomi.onetrack.crypto.Base64Codec;
import com.xiaomi.onetrack.params.AppContext;
import com.xiaomi.onetrack.util.IoUtils;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.thread.TaskExecutor;

public class OfflineLogger {
    public static final String TAG = StringDecoder2.decode(new byte[] {}, 115);

    public static final String LOG_TAG = StringDecoder.decode(new byte[] {}, 59);

    private static String FILE_NAME_FORMAT = StringDecoder.decode(new byte[] {}, 31);

    /**
     * Each use of this formatter is inside a static synchronized method, so the class lock keeps
     * calls from overlapping.
     */
    private static SimpleDateFormat DATE_FORMAT = new SimpleDateFormat(StringDecoder2.decode(new byte[] {}, 75));

    private static boolean enabled = false;

    /**
     * Starts true, so the first canUpload() call can pass before any file has been checked. It is
     * set true after a successful append or a non-empty read, and false when the log directory is
     * missing or is empty after a delete.
     */
    private static volatile boolean hasCache = true;

    private static volatile boolean uploading = false;

    private static final String ENABLED_FLAG_FILE = StringDecoder.decode(new byte[] {}, 34);

    private static final String DISABLED_FLAG_FILE = StringDecoder.decode(new byte[] {}, 142);

    public static final long STATE_IDLE = 0L;

    public static final long STATE_PENDING = 1L;

    public static final long STATE_DONE = 2L;

    public static boolean isEnabled() {
        return enabled;
    }

    /**
     * Each record is a two-key JSON object, encrypted with EventStore.encrypt and Base64-encoded,
     * so it fits on one line. readRecords depends on this one-line-per-record layout.
     */
    private static synchronized void appendRecord(String paramString1, String paramString2) {
        String str = DATE_FORMAT.format(new Date());
        String str1 = String.format(FILE_NAME_FORMAT, new Object[] { str });
        File file = new File(getLogDir(), str1);
        FileWriter fileWriter = null;
        BufferedWriter bufferedWriter = null;
        try {
            // Missing parent directories are created first, because createNewFile throws an
            // IOException if the parent does not exist.
            if (!file.exists()) {
                if (file.getParentFile().exists()) {
                    file.createNewFile();
                } else {
                    (new File(file.getParentFile().getAbsolutePath())).mkdirs();
                    file.createNewFile();
                }
            }
            JSONObject jSONObject = new JSONObject();
            jSONObject.put(StringDecoder2.decode(new byte[] {}, 195), paramString1);
            jSONObject.put(StringDecoder2.decode(new byte[] {}, 54), paramString2);
            byte[] arrayOfByte = EventStore.encrypt(jSONObject.toString());
            fileWriter = new FileWriter(file, true);
            bufferedWriter = new BufferedWriter(fileWriter);
            bufferedWriter.write(Base64Codec.encode(arrayOfByte));
            bufferedWriter.newLine();
            // This line runs only after the write succeeded. A failure goes to the catch and
            // leaves hasCache as it was.
            hasCache=true;
        } catch (Exception exception) {
            Logger2.w(StringDecoder2.decode(new byte[] {}, 143), StringDecoder2.decode(new byte[] {}, 55) +
                    exception.toString());
            exception.printStackTrace();
        } finally {
            // The buffered writer is closed first so its buffer is flushed into the file writer
            // before that writer is closed.
            IoUtils.close(bufferedWriter);
            IoUtils.close(fileWriter);
        }
    }

    public static boolean setUploading(boolean paramBoolean) {
        uploading = paramBoolean;
        return paramBoolean;
    }

    private static String getLogDir() {
        return AppContext.getContext().getFilesDir().getAbsolutePath() + File.separator + StringDecoder.decode(new byte[] {}, 175);
    }

    public static void setEnabled(boolean paramBoolean) {
        enabled = paramBoolean;
    }

    public static boolean isFirstRun() {
        return !(new File(AppContext.getContext().getFilesDir(), StringDecoder.decode(new byte[] {}, 35))).exists();
    }

    public static void writeLog(String paramString1, String paramString2) {
        appendRecord(paramString1, paramString2);
    }

    public static boolean canUpload() {
        return (!uploading && hasCache);
    }

    public static void postEvent(String paramString1, String paramString2) {
        TaskExecutor.execute(new WriteLogTask(paramString1, paramString2));
    }

    /**
     * The uploading flag is set under the class lock before the task is queued, so a second call
     * arriving before the sender starts sees canUpload() as false and does not start another
     * sender.
     */
    public static synchronized void uploadPending(OnEventListener paramOnEventListener) {
        if (!canUpload())
            return;
        if (paramOnEventListener != null && isFirstRun()) {
            uploading = true;
            TaskExecutor.execute(new PendingEventSender(paramOnEventListener));
        }
    }

    /**
     * Creates one of two marker files and removes the other, so after a call without an
     * IOException only the file for the given flag exists.
     */
    public static void setMarker(boolean paramBoolean) {
        File file1 = new File(AppContext.getContext().getFilesDir(), StringDecoder.decode(new byte[] {}, 101));
        File file2 = new File(AppContext.getContext().getFilesDir(), StringDecoder.decode(new byte[] {}, 89));
        try {
            if (paramBoolean) {
                file1.createNewFile();
                if (file2.exists())
                    file2.delete();
            } else {
                file2.createNewFile();
                if (file1.exists())
                    file1.delete();
            }
        } catch (IOException iOException) {
            Logger2.w(StringDecoder2.decode(new byte[] {}, 250), StringDecoder.decode(new byte[] {}, 229) + paramBoolean + StringDecoder.decode(new byte[] {}, 105), iOException);
        }
    }

    /**
     * When paramBoolean is true, every file is deleted. When it is false, today's file is kept,
     * matched by name without regard to case. For example, with three files including today's,
     * false leaves one file, so hasCache stays true.
     */
    public static synchronized void deleteLogs(boolean paramBoolean) {
        try {
            File file = new File(getLogDir());
            // A missing log directory means nothing is cached.
            if (!file.exists() || !file.isDirectory()) {
                hasCache = false;
                return;
            }
            String str1 = DATE_FORMAT.format(new Date());
            String str2 = String.format(FILE_NAME_FORMAT, new Object[] { str1 });
            File[] arrayOfFile = file.listFiles();
            for (int i = 0; i < arrayOfFile.length; i++) {
                if (arrayOfFile[i].isFile() && (paramBoolean || !arrayOfFile[i].getName().equalsIgnoreCase(str2)))
                arrayOfFile[i].delete();
            }
            if (file.listFiles().length == 0) {
                    hasCache = false;
                }
        } catch (Exception exception) {
            Logger2.w(StringDecoder2.decode(new byte[] {}, 232), StringDecoder.decode(new byte[] {}, 107)
                    + exception.toString());
            exception.printStackTrace();
        }
    }

    /**
     * Reads only today's file. Returns null when that file does not exist, and otherwise a list
     * that may be empty.
     */
    public static synchronized List<JSONObject> readRecords() {
        String str = DATE_FORMAT.format(new Date());
        String str1 = String.format(FILE_NAME_FORMAT, new Object[] { str });
        File file = new File(getLogDir(), str1);
        if (!file.exists())
            return null;
        List<JSONObject> arrayList = new ArrayList<>();
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;
        try {
            fileReader = new FileReader(file);
            bufferedReader = new BufferedReader(fileReader);
            while (true) {
                str1 = bufferedReader.readLine();
                if (str1 == null)
                    break;
                // A line that fails to decode, decrypt or parse is skipped, and reading continues
                // with the next line.
                try {
                    str1 = EventStore.decrypt(Base64Codec.decode(str1));
                    arrayList.add(new JSONObject(str1));
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
        } catch (Exception exception) {
            Logger2.w(StringDecoder.decode(new byte[] {}, 41), StringDecoder.decode(new byte[] {}, 60) + exception

                    .toString());
            exception.printStackTrace();
        } finally {
            IoUtils.close(bufferedReader);
            IoUtils.close(fileReader);
        }
        // Keep only the newest 100 records
        if (arrayList.size() > 100)
            arrayList = arrayList.subList(arrayList.size() - 100, arrayList.size());
        // An empty result does not clear hasCache; only deleteLogs sets it false.
        if (arrayList.size() > 0)
            hasCache = true;
        return arrayList;
    }
}
