/*
 * Lists an asset folder and reads each file whole as UTF-8 text, returning the texts in the order
 * the listing gives.
 */
package app.ad.promo.util.net;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/** Reads the config payloads the app ships: the text of each file in an asset folder. */
public final class AssetPayloadLoader {
    private AssetPayloadLoader() {
    }

    public static List<String> loadEntries(Context context, String path) throws IOException {
        List<String> entries = new ArrayList<>();
        // An empty path returns an empty list without touching the assets; a null listing does
        // too.
        String[] names = path.isEmpty() ? null : context.getAssets().list(path);
        if (names == null) {
            return entries;
        }
        for (String name : names) {
            // Each stream is closed by try-with-resources; an IOException on any file ends the
            // whole call, and texts already read are lost.
            try (InputStream in = context.getAssets().open(path + "/" + name)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies in 4096-byte chunks until read returns -1 or 0.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                entries.add(out.toString("UTF-8"));
            }
        }
        return entries;
    }
}
