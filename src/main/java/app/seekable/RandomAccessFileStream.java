/*
 * Wraps a RandomAccessFile as a SeekableStream. Sequential InputStream reads move the file
 * pointer. readAt uses the FileChannel's positional read, which leaves that pointer alone. Every
 * method that touches the pointer is synchronized. mark records the pointer and reset seeks back
 * to it.
 */
package app.seekable;

import java.nio.channels.FileChannel;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;

public final class RandomAccessFileStream extends SeekableStream {
    /**
     * Taken from the same file, so it shares the file with raf; close shuts it before raf.
     */
    public final FileChannel channel;
    /**
     * Holds the Java default 0 until mark runs, so reset before any mark seeks to the start of the
     * file.
     */
    public long markPosition;
    public final RandomAccessFile raf;

    public RandomAccessFileStream(RandomAccessFile randomAccessFile) {
        this.raf = randomAccessFile;
        this.channel = randomAccessFile.getChannel();
    }

    @Override // java.io.InputStream
    public final synchronized int read() throws IOException {
        return this.raf.read();
    }

    @Override // java.io.InputStream
    public final synchronized int available() throws IOException {
        // Remaining bytes are capped at Integer.MAX_VALUE, so a file with 3 GB left reports
        // 2147483647 instead of a wrapped negative int.
        return (int) Math.min(Integer.MAX_VALUE, this.raf.length() - this.raf.getFilePointer());
    }

    @Override // java.io.InputStream
    public final synchronized void mark(int readLimit) {
        try {
            // readLimit is ignored because any earlier offset can be sought again.
            this.markPosition = this.raf.getFilePointer();
        } catch (IOException e) {
            // If getFilePointer fails, the trace is printed and the previous mark stays in effect.
            e.printStackTrace();
        }
    }

    @Override // java.io.InputStream
    public final boolean markSupported() {
        return true;
    }

    @Override // java.io.InputStream
    public final synchronized byte[] readAllBytes() throws IOException {
        long length = this.raf.length() - this.raf.getFilePointer();
        // Java arrays are indexed by int, so more than 2147483647 remaining bytes cannot fit.
        if (length > 2147483647L) {
            throw new IOException("File too large to read into byte array");
        }
        byte[] bytes = new byte[(int) length];
        this.raf.readFully(bytes);
        return bytes;
    }

    @Override // java.io.InputStream
    public final synchronized byte[] readNBytes(int count) throws IOException {
        byte[] bytes;
        // The max with 0 covers a pointer sought past the end, which yields an empty array.
        long remaining = Math.max(0L, this.raf.length() - this.raf.getFilePointer());
        bytes = new byte[(int) Math.min(count, remaining)];
        // The array holds at most the bytes remaining, so readFully stops at end of file.
        this.raf.readFully(bytes);
        return bytes;
    }

    @Override // java.io.InputStream
    public final synchronized void reset() throws IOException {
        long mark = this.markPosition;
        if (mark == -1) {
            throw new IOException("Mark not set or has been invalidated");
        }
        this.raf.seek(mark);
    }

    @Override // java.io.InputStream
    public final synchronized long skip(long count) throws IOException {
        // skipBytes takes an int, so count is capped, and the return is the number of bytes
        // actually skipped, which may be fewer at end of file.
        return this.raf.skipBytes((int) Math.min(count, Integer.MAX_VALUE));
    }

    @Override // java.io.InputStream
    public final synchronized long transferTo(OutputStream outputStream) throws IOException {
        // Remaining length is fixed before the loop, which copies in 8192-byte chunks; 20000 bytes
        // left gives reads of 8192, 8192 and 3616.
        long length = this.raf.length() - this.raf.getFilePointer();
        byte[] buffer = new byte[8192];
        long transferred = 0;
        while (transferred < length) {
            int read = this.raf.read(buffer, 0, (int) Math.min(8192L, length - transferred));
            if (read == -1) {
                break;
            }
            outputStream.write(buffer, 0, read);
            transferred += read;
        }
        return transferred;
    }

    @Override // java.io.InputStream
    public final synchronized int read(byte[] buffer) throws IOException {
        return this.raf.read(buffer);
    }

    @Override // java.io.InputStream
    public final synchronized int readNBytes(byte[] buffer, int offset, int count) throws IOException {
        // An end-of-file result of -1 becomes 0, the count readNBytes reports when nothing is
        // left.
        return Math.max(0, this.raf.read(buffer, offset, count));
    }

    @Override // java.io.InputStream
    public final synchronized int read(byte[] buffer, int offset, int count) throws IOException {
        return this.raf.read(buffer, offset, count);
    }

    @Override // app.seekable.SeekableStream
    public final int readAt(long offset, byte[] buffer, int count) throws IOException {
        // The bytes land at index 0 of buffer regardless of offset, so buffer needs at least count
        // bytes; -1 comes back when offset is at or beyond the end.
        ByteBuffer byteBuffer = ByteBuffer.allocate(count);
        int read = this.channel.read(byteBuffer, offset);
        if (read < 0) {
            return read;
        }
        System.arraycopy(byteBuffer.array(), 0, buffer, 0, read);
        return read;
    }

    @Override // java.io.InputStream, java.io.Closeable, java.lang.AutoCloseable
    public final synchronized void close() throws IOException {
        // The channel is closed first, then the file, then the superclass.
        this.channel.close();
        this.raf.close();
        super.close();
    }
}
