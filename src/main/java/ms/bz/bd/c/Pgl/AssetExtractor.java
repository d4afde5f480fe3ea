/*
 * Copies one bundled asset, whose name comes from PayloadDispatch, into the app's files directory.
 * It reads the whole asset into memory before writing, replacing any existing copy, and reports
 * the outcome as a status code. Exceptions are swallowed, and each stream is closed on its own in
 * the finally block.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class AssetExtractor {
    /**
     * Resolved once, when the class initializes, through the dispatcher.
     */
    public static final String assetFileName =
            (String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {});

    // Copies the asset into the files directory; 0 on success, 3 for an empty asset,
    // otherwise 2 if an older copy was deleted first, else 0xFF.
    public static int extractAsset(Context context) {
        // Stays 0xFF, or 2 once an old copy is deleted, unless the copy completes; an exception
        // later keeps whichever of these was last set.
        int status = 0xFF;

        InputStream in = null;
        ByteArrayOutputStream bytes = null;
        FileOutputStream fos = null;

        String dstPath = null;
        try {
            // The path is the files directory, then a second dispatched string, then the asset
            // name.
            dstPath = context.getFilesDir().getAbsolutePath()
                    + (String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {})
                    + assetFileName;

            File outFile = new File(dstPath);
            if (outFile.exists()) {
                status = 2;
                outFile.delete();
            }

            in = context.getResources().getAssets().open(assetFileName);
            bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[0x1000];

            int n;
            while ((n = in.read(buf, 0, buf.length)) != -1) {
                bytes.write(buf, 0, n);
            }

            fos = new FileOutputStream(dstPath);
            fos.write(bytes.toByteArray());
            fos.close();

            // An empty asset still leaves an empty file written but reports 3.
            if (bytes.size() > 0) {
                status = (new File(dstPath).exists() ? 0 : status);
            } else {
                status = 3;
            }
        } catch (Throwable t) {
            // The failure is swallowed, so the caller sees only the status set so far.
            String tag = (String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {});
        } finally {
            // Each close has its own try, so one failing close cannot skip the others; fos may
            // already be closed on success.
            try {
                if (in != null) in.close();
            } catch (Throwable ignored) {}
            try {
                if (bytes != null) bytes.close();
            } catch (Throwable ignored) {}
            try {
                if (fos != null) fos.close();
            } catch (Throwable ignored) {}
        }

        return status;
    }
}
