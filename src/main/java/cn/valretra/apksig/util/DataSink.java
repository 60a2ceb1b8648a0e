/*
 * Receives bytes pushed to it, either as a ByteBuffer or as a range of a byte array.
 */
package cn.valretra.apksig.util;

import java.io.IOException;
import java.nio.ByteBuffer;

public interface DataSink {
    public void consume(ByteBuffer buffer) throws IOException;

    public void consume(byte[] buffer, int offset, int length) throws IOException;
}
