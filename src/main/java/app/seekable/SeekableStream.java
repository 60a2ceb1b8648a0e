package app.seekable;

import j$.io.DesugarInputStream;
import j$.io.InputStreamRetargetInterface;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Base for input streams that can also read at an absolute offset; transferTo goes through the j$
 * desugar helper.
 */
public abstract class SeekableStream extends InputStream implements InputStreamRetargetInterface {
    // Reads up to count bytes starting at the absolute offset into buffer.
    public abstract int readAt(long offset, byte[] buffer, int count) throws IOException;

    @Override // java.io.InputStream, j$.io.InputStreamRetargetInterface
    public long transferTo(OutputStream outputStream) throws IOException {
        return DesugarInputStream.transferTo(this, outputStream);
    }
}
