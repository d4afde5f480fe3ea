// Stand-in for the app's JNI library loader: loads the stand-in library built from native_bridge.c and opens its
// settings folder, "settings" in the app's files.
package com.bridge;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import app.stats.report.SdkBootstrap;

public final class NativeBridge {
    private static boolean loaded;

    private NativeBridge() {
    }

    public static synchronized void init() {
        if (!loaded) {
            // a copy for each class loader: one library file can be bound to only one
            try (InputStream in = NativeBridge.class.getResourceAsStream("/libnativebridge.so")) {
                File lib = File.createTempFile("nativebridge", ".so");
                lib.deleteOnExit();
                Files.copy(in, lib.toPath(), StandardCopyOption.REPLACE_EXISTING);
                System.load(lib.getAbsolutePath());
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            loaded = true;
        }
        open(new File(SdkBootstrap.getInstance().getContext().getFilesDir(), "settings").getAbsolutePath());
    }

    private static native void open(String dir);
}
