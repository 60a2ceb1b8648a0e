/*
 * Reads binary resource chunks from a ByteBuffer, such as resource tables, compiled XML, string
 * pools and their sub-chunks. parseChunk reads the 16-bit type code and maps it through
 * Type.fromCode to a concrete subclass, whose constructor here reads the header size and total
 * chunk size. The subclass's parseBody then reads its content, and skipChunk moves the buffer to
 * the end of the chunk. NULL and the overlayable type codes become UnknownChunk.
 */
package cn.valretra.apk.arsc;

import com.google.common.primitives.Shorts;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import cn.valretra.arsc.table.LibraryChunk;
import cn.valretra.arsc.table.PackageChunk;
import cn.valretra.arsc.table.ResourceTableChunk;
import cn.valretra.arsc.table.StringPoolChunk;
import cn.valretra.arsc.table.TypeChunk;
import cn.valretra.arsc.table.TypeSpecChunk;
import cn.valretra.arsc.table.UnknownChunk;
import cn.valretra.arsc.xml.XmlCdataChunk;
import cn.valretra.arsc.xml.XmlChunk;
import cn.valretra.arsc.xml.XmlEndElementChunk;
import cn.valretra.arsc.xml.XmlNamespaceEndChunk;
import cn.valretra.arsc.xml.XmlNamespaceStartChunk;
import cn.valretra.arsc.xml.XmlResourceMapChunk;
import cn.valretra.arsc.xml.XmlStartElementChunk;
import cn.valretra.common.base.Checks;

/** Base class for any chunk-like structures. */
public abstract class Chunk {
  public final Chunk parent;
  public final int chunkStart;
  public final int headerSize;
  public final int chunkSize;

  public Chunk(ByteBuffer buffer, Chunk parent) {
    this.parent = parent;
    // parseChunk consumes the type short before the constructor runs, so the chunk begins two
    // bytes back: a type read at offset 100 leaves position 102 and chunkStart 100.
    chunkStart = buffer.position() - 2;
    // Masked so the field reads as unsigned: a raw short of -1 becomes 65535.
    headerSize = buffer.getShort() & 0xffff;
    chunkSize = buffer.getInt();
  }

  public static Chunk parse(ByteBuffer buffer) {
    return parseChunk(buffer, null);
  }

  public static Chunk parseChunk(ByteBuffer buffer, Chunk parent) {

    Chunk chunk;
    // A code with no Type entry looks up null, and that null is handed to Checks.checkNotNull with
    // an "Unknown chunk type" message before any constructor runs.
    Type type = Type.fromCode(buffer.getShort());
    switch (type) {
      case STRING_POOL:
        chunk = new StringPoolChunk(buffer, parent);
        break;
      case TABLE:
        chunk = new ResourceTableChunk(buffer, parent);
        break;


      case XML:
        chunk = new XmlChunk(buffer, parent);
        break;
      case XML_START_NAMESPACE:
        chunk = new XmlNamespaceStartChunk(buffer, parent);
        break;
      case XML_END_NAMESPACE:
        chunk = new XmlNamespaceEndChunk(buffer, parent);
        break;
      case XML_START_ELEMENT:
        chunk = new XmlStartElementChunk(buffer, parent);
        break;
      case XML_END_ELEMENT:
        chunk = new XmlEndElementChunk(buffer, parent);
        break;
      case XML_CDATA:
        chunk = new XmlCdataChunk(buffer, parent);
        break;
      case XML_RESOURCE_MAP:
        chunk = new XmlResourceMapChunk(buffer, parent);
        break;


      case TABLE_PACKAGE:
        chunk = new PackageChunk(buffer, parent);
        break;
      case TABLE_TYPE:
        chunk = new TypeChunk(buffer, parent);
        break;
      case TABLE_TYPE_SPEC:
        chunk = new TypeSpecChunk(buffer, parent);
        break;
      case TABLE_LIBRARY:
        chunk = new LibraryChunk(buffer, parent);
        break;

      case NULL:
      case TABLE_OVERLAYABLE:
      case TABLE_OVERLAYABLE_POLICY:
      default:
        chunk = new UnknownChunk(buffer, parent);
        break;
    }

    // parseBody runs after the subclass constructor, so it already has the header fields; the base
    // version reads nothing.
    chunk.parseBody(buffer);
    // Repositioning from chunkStart and chunkSize puts the buffer at the next chunk however many
    // bytes parseBody consumed: chunkStart 100 with chunkSize 28 leaves position 128.
    chunk.skipChunk(buffer);
    return chunk;
  }

  public final int getHeaderSize() {
    return headerSize;
  }

  public final int getChunkSize() {
    return chunkSize;
  }

  public Chunk getParent() {
    return parent;
  }

  public final void skipChunk(Buffer buffer) {
    buffer.position(chunkStart + chunkSize);
  }

  public void parseBody(ByteBuffer buffer) {}

  public enum Type {
    NULL(0x0000),
    STRING_POOL(0x0001),
    TABLE(0x0002),
    XML(0x0003),

    XML_START_NAMESPACE(0x0100),
    XML_END_NAMESPACE(0x0101),
    XML_START_ELEMENT(0x0102),
    XML_END_ELEMENT(0x0103),
    XML_CDATA(0x0104),
    XML_RESOURCE_MAP(0x0180),

    TABLE_PACKAGE(0x0200),
    TABLE_TYPE(0x0201),
    TABLE_TYPE_SPEC(0x0202),
    TABLE_LIBRARY(0x0203),
    TABLE_OVERLAYABLE(0x0204),
    TABLE_OVERLAYABLE_POLICY(0x0205);

    /**
     * Built once from values(), so fromCode is a single map lookup; its short argument autoboxes
     * to a Short equal to the boxed code() keys.
     */
    private static final Map<Short, Type> FROM_SHORT;
    static {
      Map<Short, Type> map = new HashMap<>();
      for (Type type : Type.values()) {
        map.put(type.code(), type);
      }
      FROM_SHORT = Collections.unmodifiableMap(map);
    }

    private final short code;

    Type(int code) {
      this.code = Shorts.ˆ(code);
    }

    public static Type fromCode(short code) {
      Type res = FROM_SHORT.get(code);
      Checks.checkNotNull(res, "Unknown chunk type: %s", code);
      return res;
    }

    public short code() {
      return code;
    }
  }
}
