/*
 * Tests the two seekable streams on one fixed 14-byte sample. The in-memory stream is checked for
 * little-endian decoding, absolute reads with readAt, seekTo and mark/reset. The file-backed
 * stream is checked for the same absolute read plus the InputStream behaviour of available,
 * mark/reset, transferTo and end of stream.
 */
package app.seekable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;

import org.junit.Test;

/** Reads binary resource headers the way the AXML parser does: little-endian fields and absolute reads. */
public class SeekableStreamTest {
    // An AXML file header: type 0x0003, header size 8, chunk size 0x1234, then payload bytes.
    private static final byte[] DATA = {
        0x03, 0x00, 0x08, 0x00, 0x34, 0x12, 0x00, 0x00, (byte) 0xFF, (byte) 0xFF, 0x01, 0x00, 0x00, (byte) 0x80
    };

    @Test
    public void littleEndianFieldsAreDecoded() {
        SeekableByteArrayStream stream = new SeekableByteArrayStream(DATA);
        // readShort is signed and readUnsignedShortLE is not; each takes two bytes, so after these
        // two and the readInt the position is 8.
        assertEquals(3, stream.readShort());
        assertEquals(8, stream.readUnsignedShortLE());
        assertEquals(0x1234, stream.readInt());
        assertEquals(-1, stream.readShort());
        // The data's last byte is the high byte of this little-endian value, so the result has its
        // sign bit set.
        assertEquals(0x80000001, stream.readInt());
        assertEquals(DATA.length, stream.position);
        assertEquals(0, stream.available());
    }

    @Test
    public void readAtLeavesSequentialPositionAlone() throws Exception {
        SeekableByteArrayStream stream = new SeekableByteArrayStream(DATA);
        stream.readInt();
        byte[] out = new byte[4];
        // readAt(4, out, 4) fills four bytes from absolute offset 4, the chunk size field, and
        // returns how many it read.
        assertEquals(4, stream.readAt(4, out, 4));
        assertArrayEquals(new byte[] {0x34, 0x12, 0x00, 0x00}, out);
        assertEquals(4, stream.position);
        assertEquals(0x1234, stream.readInt());
    }

    @Test
    public void seekBackAndMarkReset() throws Exception {
        SeekableByteArrayStream stream = new SeekableByteArrayStream(DATA);
        stream.seekTo(8);
        assertEquals(-1, stream.readShort());
        stream.seekTo(2);
        // The mark's argument is zero here; reset still returns to offset 2 after the readInt that
        // follows.
        stream.mark(0);
        assertEquals(8, stream.readUnsignedShortLE());
        stream.readInt();
        stream.reset();
        assertEquals(2, stream.position);
        assertEquals(8, stream.readUnsignedShortLE());
    }

    @Test
    public void fileStreamReadsAtOffsetWithoutMovingThePointer() throws Exception {
        File file = File.createTempFile("seekable", ".bin");
        file.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(DATA);
        }
        try (RandomAccessFileStream stream = new RandomAccessFileStream(new RandomAccessFile(file, "r"))) {
            // After one read byte, available reports the 13 left, so the readAt before it consumed
            // nothing.
            assertEquals(0x03, stream.read());
            byte[] buffer = new byte[2];
            assertEquals(2, stream.readAt(8, buffer, 2));
            assertArrayEquals(new byte[] {(byte) 0xFF, (byte) 0xFF}, buffer);
            assertEquals(DATA.length - 1, stream.available());
            stream.mark(0);
            assertEquals(0x00, stream.read());
            stream.reset();
            ByteArrayOutputStream rest = new ByteArrayOutputStream();
            // transferTo starts from the reset mark at offset 1 and copies everything left; read
            // then returns -1.
            assertEquals(DATA.length - 1, stream.transferTo(rest));
            assertArrayEquals(java.util.Arrays.copyOfRange(DATA, 1, DATA.length), rest.toByteArray());
            assertEquals(-1, stream.read());
        }
    }
}
