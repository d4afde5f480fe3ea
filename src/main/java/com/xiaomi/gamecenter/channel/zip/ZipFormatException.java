package com.xiaomi.gamecenter.channel.zip;

/** A file is not a ZIP this code can read. */
public class ZipFormatException extends Exception {
    public ZipFormatException(String message) {
        super(message);
    }
}
