/*
 * Tests the lookup of a ZIP archive's end-of-central-directory record using archives written by
 * ZipOutputStream into a temporary folder, covering a trailing comment, a file that is not an
 * archive, and the check for a signature entry.
 */
package com.xiaomi.gamecenter.channel.zip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.xiaomi.gamecenter.channel.apk.ApkChannelEditor;
import com.xiaomi.gamecenter.channel.apk.ZipSection;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ZipEocdReaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void findsTheEndRecordBeforeTheCommentAndNoneInAFileThatIsNotAZip() throws Exception {
        File zip = folder.newFile("game.apk");
        // A single entry of 300 zero bytes, with a seven-character archive comment that is written
        // after the end record.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.write(new byte[300]);
            out.closeEntry();
            out.setComment("channel");
        }
        try (RandomAccessFile file = new RandomAccessFile(zip, "r")) {
            ZipSection end = ZipEocdReader.findEndRecord(file);
            long offset = end.getOffset();
            // The fixed part of the end record is 22 bytes, so it starts at the file length minus
            // 22 minus the 7 comment bytes.
            assertEquals(zip.length() - 22 - "channel".length(), offset);
            ByteBuffer record = end.getBuffer();
            // With nothing between the central directory and the end record, the directory's
            // offset plus its size lands exactly on the record's offset.
            assertEquals(offset, ZipEocdReader.getCentralDirectoryOffset(record) + ZipEocdReader.getCentralDirectorySize(record));
            // An archive this small gets no Zip64 records from ZipOutputStream, so no locator sits
            // before the end record.
            assertFalse(ZipEocdReader.hasZip64Locator(file, offset));
        }

        File text = folder.newFile("notes.txt");
        Files.write(text.toPath(), new byte[100]);
        try (RandomAccessFile file = new RandomAccessFile(text, "r")) {
            // 100 zero bytes hold no end-record signature, so the lookup gives null instead of
            // throwing.
            assertNull(ZipEocdReader.findEndRecord(file));
        }
    }

    @Test
    public void anUnsignedArchiveOrOneThatDoesNotOpenHasNoSignature() throws Exception {
        File zip = folder.newFile("unsigned.apk");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("classes.dex"));
            out.closeEntry();
        }
        assertFalse(ApkChannelEditor.hasSignatureEntry(zip));
        // A path that does not exist also gives false instead of an exception.
        assertFalse(ApkChannelEditor.hasSignatureEntry(new File(folder.getRoot(), "missing.apk")));
    }
}
