/*
 * Static factory that presents an OutputStream, a RandomAccessFile or a set of MessageDigests as a
 * DataSink, or creates an in-memory sink that can also be read as a DataSource. Each method only
 * constructs the matching implementation and returns it under the interface type. The private
 * constructor, together with the abstract modifier, keeps the class from being instantiated.
 */
package cn.valretra.apksig.util;

import cn.valretra.apksig.internal.util.ByteArrayDataSink;
import cn.valretra.apksig.internal.util.MessageDigestSink;
import cn.valretra.apksig.internal.util.OutputStreamDataSink;
import cn.valretra.apksig.internal.util.RandomAccessFileDataSink;

import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.security.MessageDigest;

public abstract class DataSinks {
    private DataSinks() {
    }

    public static DataSink asDataSink(OutputStream outputStream) {
        return new OutputStreamDataSink(outputStream);
    }

    public static DataSink asDataSink(RandomAccessFile randomAccessFile) {
        return new RandomAccessFileDataSink(randomAccessFile);
    }

    public static DataSink asDataSink(MessageDigest ... messageDigestArray) {
        return new MessageDigestSink(messageDigestArray);
    }

    public static ReadableDataSink newInMemoryDataSink() {
        return new ByteArrayDataSink();
    }

    public static ReadableDataSink newInMemoryDataSink(int initialCapacity) {
        return new ByteArrayDataSink(initialCapacity);
    }
}
