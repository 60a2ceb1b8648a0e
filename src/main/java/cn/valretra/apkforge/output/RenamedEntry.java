/*
 * Presents another entry under a new name. The constructor builds a fresh ApkEntry with that name
 * and copies the source entry's method, sizes, CRC and modification time. Every stream and
 * compression query is forwarded to the delegate.
 */
package cn.valretra.apkforge.output;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import zip.ApkEntry;
import common.ActivityResultHandler;

public final class RenamedEntry extends AlignableEntry {

    public final AlignableEntry delegate;
    public final ApkEntry entry;

    public RenamedEntry(AlignableEntry delegate, String newName) {
        super(delegate.config);
        this.delegate = delegate;
        ApkEntry source = delegate.getEntry();
        // Because getEntry returns this copy, the alignment methods in AlignableEntry see the new
        // name; renaming a stored entry to lib/x.so, for example, selects 4096-byte alignment.
        ApkEntry renamed = new ApkEntry(newName);
        renamed.method = source.method;
        renamed.compressedSize = source.compressedSize;
        renamed.crc = source.crc;
        renamed.size = source.size;
        renamed.modifiedTime = source.modifiedTime;
        this.entry = renamed;
    }

    @Override
    public final ApkEntry getEntry() {
        return entry;
    }

    @Override
    public final InputStream openDecompressed() throws FileNotFoundException {
        return delegate.openDecompressed();
    }

    @Override
    public final InputStream openStream(ActivityResultHandler protector) throws IOException {
        return delegate.openStream(protector);
    }

    @Override
    public final boolean isCompressed() {
        return delegate.isCompressed();
    }

    @Override
    public final InputStream openRawStream() throws IOException {
        return delegate.openRawStream();
    }
}
