/*
 * Makes an in-memory InputStream seekable by tracking its own position. Each read and skip adds
 * the bytes it consumed. seekTo rewinds the source to the mark set at construction, then skips
 * forward. readAt saves the position, seeks, reads and restores it under the object lock. The
 * little-endian readers fill a shared scratch array, and I/O failures surface as unchecked
 * exceptions.
 */
package app.seekable;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class SeekableByteArrayStream extends SeekableStream {
    /**
     * When true, readAt forwards to source, which must then be a SeekableStream.
     */
    public boolean delegating;
    /**
     * Total byte count; available() returns this minus position.
     */
    public long length;
    /**
     * -1 means no mark, which makes reset throw.
     */
    public long markPosition;
    /**
     * Offset counted from the mark taken in the constructor.
     */
    public long position;
    public byte[] scratch;
    public InputStream source;

    public SeekableByteArrayStream() {
    }

    /**
     * Only this constructor and the byte[] one create scratch; the two-argument constructor leaves
     * it null, so the little-endian readers need one of these two.
     */
    public SeekableByteArrayStream(ByteArrayInputStream stream) {
        this(stream, 0);
        this.scratch = new byte[8];
    }

    public SeekableByteArrayStream(byte[] bytes) {
        this(new ByteArrayInputStream(bytes), 0);
        // For a fresh ByteArrayInputStream this equals available(), so the value set by the
        // delegated constructor does not change.
        this.length = bytes.length;
        this.scratch = new byte[8];
    }

    public SeekableByteArrayStream(ByteArrayInputStream stream, int unused) {
        this.length = 0L;
        this.position = 0L;
        this.markPosition = -1L;
        this.delegating = false;
        this.source = stream;
        try {
            int available = stream.available();
            this.length = available;
            // This mark is what seekTo rewinds to, so every seek is measured from here.
            stream.mark(available);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public final void closeAll() {
        try {
            this.source.close();
            super.close();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int readUnsignedShortLE() {
        byte[] bytes = this.scratch;
        read(bytes, 0, 2);
        // Bytes 0x34, 0x12 give 0x1234 = 4660; the result is never negative.
        return ((bytes[1] & 255) << 8) + (bytes[0] & 255);
    }

    public final long skipAndTrack(long count) {
        try {
            long skipped = this.source.skip(count);
            // Adds the count actually skipped, which can be less than requested near the end.
            this.position += skipped;
            return skipped;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override // java.io.InputStream
    public final int available() {
        return (int) (this.length - this.position);
    }

    @Override // app.seekable.SeekableStream
    public final int readAt(long offset, byte[] buffer, int count) throws IOException {
        if (this.delegating) {
            return ((SeekableStream) this.source).readAt(offset, buffer, count);
        }
        synchronized (this) {
            // The old position is restored after the read, so sequential callers continue where
            // they left off.
            long previousPosition = this.position;
            seekTo(offset);
            int read = read(buffer, 0, count);
            seekTo(previousPosition);
            return read;
        }
    }

    @Override // app.seekable.SeekableStream, java.io.Closeable, java.lang.AutoCloseable
    public final void close() {
        closeAll();
    }

    // Reads a little-endian 32-bit value; the result is sign-extended to long.
    public final long readLittleEndianLong() {
        byte[] bytes = this.scratch;
        read(bytes, 0, 4);
        // Bytes FF FF FF FF give int -1, which widens to long -1.
        return (bytes[0] & 255) | ((bytes[3] & 255) << 24 | (bytes[2] & 255) << 16 | (bytes[1] & 255) << 8);
    }

    public final short readShort() {
        byte[] bytes = this.scratch;
        read(bytes, 0, 2);
        // Bytes 0xFE, 0xFF give 0xFFFE, which the cast turns into -2.
        return (short) (((bytes[1] & 255) << 8) + (bytes[0] & 255));
    }

    @Override // java.io.InputStream
    public final synchronized void mark(int readLimit) {
        // readLimit is ignored; seekTo can always go back.
        this.markPosition = this.position;
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return true;
    }

    @Override // java.io.InputStream
    public final int read() {
        try {
            int value = this.source.read();
            if (value != -1) {
                // End of stream (-1) leaves position unchanged.
                this.position++;
            }
            return value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final int readInt() {
        byte[] bytes = this.scratch;
        read(bytes, 0, 4);
        // Bytes 01 00 00 00 give 1, and bytes 00 00 00 80 give Integer.MIN_VALUE.
        return (bytes[0] & 255) | ((bytes[3] & 255) << 24 | (bytes[2] & 255) << 16 | (bytes[1] & 255) << 8);
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        long mark = this.markPosition;
        if (mark == -1) {
            throw new IOException("Mark not set or has been invalidated");
        }
        seekTo(mark);
    }

    @Override // java.io.InputStream
    public final int read(byte[] buffer, int offset, int count) {
        try {
            int read = this.source.read(buffer, offset, count);
            // A -1 at end of stream, or a zero-length read, leaves position unchanged.
            if (read > 0) {
                this.position += read;
            }
            return read;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rewinds the source to its start mark and skips forward to the target position.
    public final void seekTo(long target) {
        InputStream inputStream = this.source;
        try {
            inputStream.reset();
            inputStream.skip(target);
            // position is set to target directly rather than from skip's return value.
            this.position = target;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // Rethrows any throwable, including checked exceptions, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
