/*
 * Pads ZIP entries stored without compression so their data begins at an aligned offset, by
 * growing the entry's extra field with zero bytes. Subclasses supply the entry and the streams to
 * read it. Both alignment methods read the EntryData from getEntry().getData() and replace its
 * extra array in place. They differ only in what they return: the modified data itself, or the
 * entry's header length plus compressed size, which a caller can use to advance its running
 * offset.
 */
package cn.valretra.apkforge.output;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;

import zip.ApkEntry;
import zip.EntryData;
import common.ActivityResultHandler;

/**
 * Abstraction for APK entries whose stored (uncompressed) data can be padded
 * through the extra field so that it starts at an aligned offset.
 */
public abstract class AlignableEntry {

    /**
     * Supplies the default alignment and is passed on unchanged to wrappers such as RenamedEntry.
     */
    public final ApkWriter config;

    public AlignableEntry(ApkWriter config) {
        this.config = config;
    }

    public abstract ApkEntry getEntry();

    /**
     * previousOffset is taken as the start of this entry's header, so the data begins
     * headerLength() bytes later; the returned object is the same EntryData whose extra field was
     * changed.
     */
    public final EntryData alignEntry(long previousOffset) {
        ApkEntry entry = getEntry();
        EntryData data = entry.getData();
        String name = entry.name;
        long dataOffset = previousOffset + data.headerLength();
        // Only STORED entries are padded; for any other method the data comes back unchanged.
        if (entry.method == ZipEntry.STORED) {
            int defaultAlignment = this.config.alignment;
            // Native libraries and resources.arsc are aligned to 4096 bytes, everything else to the configured value
            long alignment = name.startsWith("lib/") && name.endsWith(".so") || name.equals("resources.arsc") ? 4096 : defaultAlignment;
            // This counts the bytes still needed to reach the next multiple: with dataOffset 130
            // and alignment 4, 130 % 4 = 2 and (4 - 2) % 4 = 2, while at 128 the outer modulo
            // turns 4 into 0. The result is below alignment, so the int cast keeps it, and an
            // alignment of 0 throws ArithmeticException.
            int padding = (int) ((alignment - dataOffset % alignment) % alignment);
            if (padding > 0) {
                byte[] extra = data.extra;
                // An existing extra field stays at the front with the zeros appended after it, so
                // its contents are kept.
                if (extra != null) {
                    int paddedLength = extra.length + padding;
                    byte[] padded = new byte[paddedLength];
                    System.arraycopy(extra, 0, padded, 0, extra.length);
                    for (int index = 0; index < padding; index++) {
                        padded[extra.length + index] = 0;
                    }
                    data.extra = padded;
                    return data;
                }
                byte[] padded = new byte[padding];
                for (int index = 0; index < padding; index++) {
                    padded[index] = 0;
                }
                data.extra = padded;
            }
        }
        return data;
    }

    public final long padToAlignment(long previousOffset) {
        ApkEntry entry = getEntry();
        EntryData data = entry.getData();
        String name = entry.name;
        long dataOffset = previousOffset + data.headerLength();
        if (entry.method == ZipEntry.STORED) {
            int defaultAlignment = this.config.alignment;
            // Native libraries and resources.arsc are aligned to 4096 bytes, everything else to the configured value
            long alignment = name.startsWith("lib/") && name.endsWith(".so") || name.equals("resources.arsc") ? 4096 : defaultAlignment;
            int padding = (int) ((alignment - dataOffset % alignment) % alignment);
            if (padding > 0) {
                byte[] extra = data.extra;
                if (extra != null) {
                    int paddedLength = extra.length + padding;
                    byte[] padded = new byte[paddedLength];
                    System.arraycopy(extra, 0, padded, 0, extra.length);
                    for (int index = 0; index < padding; index++) {
                        padded[extra.length + index] = 0;
                    }
                    data.extra = padded;
                } else {
                    byte[] padded = new byte[padding];
                    for (int index = 0; index < padding; index++) {
                        padded[index] = 0;
                    }
                    data.extra = padded;
                }
            }
        }
        // headerLength() is called again here, after the extra field may have been replaced,
        // rather than reusing the value from which dataOffset was computed.
        return data.headerLength() + entry.compressedSize;
    }

    public abstract InputStream openDecompressed() throws FileNotFoundException;

    public abstract InputStream openStream(ActivityResultHandler protector) throws IOException;

    public abstract boolean isCompressed();

    public abstract InputStream openRawStream() throws IOException;
}
