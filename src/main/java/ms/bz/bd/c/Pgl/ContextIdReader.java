/*
 * Reads one string id from a content provider. It queries a URI from PayloadDispatch and returns
 * the value of a dispatched column name in the first row. The result is null when no cursor or no
 * row comes back, or when reading fails.
 */
package ms.bz.bd.c.Pgl;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class ContextIdReader {
    public final Context context;

    public ContextIdReader(Context ctx) {
        this.context = ctx;
    }

    public String readId() {
        Uri uri = Uri.parse((String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {}));
        // The query sits outside the try, so an exception thrown by query reaches the caller.
        Cursor cursor = context.getContentResolver().query(uri, null, null, null, null);
        try {
            if (cursor != null && cursor.moveToNext()) {
                int columnIndex = cursor.getColumnIndex((String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {}));
                return cursor.getString(columnIndex);
            }
        } catch (Throwable e) {
            String tag = (String) PayloadDispatch.call(0x1000001, 0, 0L, "", new byte[] {});
        } finally {
            // Closing happens on every path, including the early return with the found value.
            if (cursor != null) {
                try {
                    cursor.close();
                } catch (Throwable ignored) {}
            }
        }
        return null;
    }
}
