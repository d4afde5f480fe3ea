/*
 * Reads a title, a file path and a message from its Intent and opens the share chooser with an
 * ACTION_SEND Intent. It then finishes at once, so it has no screen of its own.
 */
package com.chooser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import java.io.File;

/** Shares a file, or else a text, through the system's share chooser, then closes. */
public class FileChooserActivity extends Activity {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_PATH = "path";
    public static final String EXTRA_MESSAGE = "message";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        String path = in.getStringExtra(EXTRA_PATH);
        // The message is put in as text in both cases, even when it is null.
        Intent send = new Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_TEXT, in.getStringExtra(EXTRA_MESSAGE));
        if (!TextUtils.isEmpty(path) && new File(path).isFile()) {
            // An existing file goes out as a FileProvider content URI under packageName +
            // ".files", with a read grant so the chosen app can open it. A missing or empty path
            // falls back to text/plain.
            send.setType("*/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION).putExtra(Intent.EXTRA_STREAM,
                    FileProvider.getUriForFile(this, getPackageName() + ".files", new File(path)));
        } else {
            send.setType("text/plain");
        }
        startActivity(Intent.createChooser(send, in.getStringExtra(EXTRA_TITLE)));
        finish();
    }
}
