/*
 * Read-only view of a byte range addressed by long offsets, whose bytes can be copied into a
 * buffer, pushed into a DataSink, returned as a ByteBuffer, or narrowed by slice.
 */
package cn.valretra.apksig.util;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface DataSource {
    public void copyTo(long offset, int size, ByteBuffer dest) throws IOException;

    public void feed(long offset, long size, DataSink sink) throws IOException;

    public ByteBuffer getByteBuffer(long offset, int size) throws IOException;

    public long size();

    public DataSource slice(long offset, long size);
}
