/*
 * Static factory that presents a ByteBuffer or a FileChannel as a DataSource. The ByteBuffer and
 * FileChannel overloads throw NullPointerException on a null argument before constructing
 * anything. The RandomAccessFile overloads pass the file to a_2.c and hand its result to the
 * FileChannel overloads, so the null check applies to that result. The offset and size variants
 * pass the range unchanged to FileChannelDataSource.
 */
package cn.valretra.apksig.util;

import cn.valretra.apksig.internal.util.ByteBufferDataSource;
import cn.valretra.apksig.internal.util.FileChannelDataSource;

import j$.nio.channels.FileChannel;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.util.Objects;

public abstract class DataSources {
    private DataSources() {
    }

    public static DataSource asDataSource(ByteBuffer byteBuffer) {
        Objects.requireNonNull(byteBuffer);
        return new ByteBufferDataSource(byteBuffer);
    }

    public static DataSource asDataSource(FileChannel fileChannel, long offset, long size) {
        Objects.requireNonNull(fileChannel);
        return new FileChannelDataSource(fileChannel, offset, size);
    }

    public static DataSource asDataSource(FileChannel fileChannel) {
        Objects.requireNonNull(fileChannel);
        return new FileChannelDataSource(fileChannel);
    }

    public static DataSource asDataSource(RandomAccessFile randomAccessFile, long offset, long size) {
        return DataSources.asDataSource(androidx.core.view.accessibility.a_2.c(randomAccessFile), offset, size);
    }

    public static DataSource asDataSource(RandomAccessFile randomAccessFile) {
        return DataSources.asDataSource(androidx.core.view.accessibility.a_2.c(randomAccessFile));
    }
}
