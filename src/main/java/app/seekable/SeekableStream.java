package app.seekable;

import java.io.IOException;
import java.io.InputStream;

/**
 * Base for input streams that can also read at an absolute offset.
 */
public abstract class SeekableStream extends InputStream {
    // Reads up to count bytes starting at the absolute offset into buffer.
    public abstract int readAt(long offset, byte[] buffer, int count) throws IOException;
}
