package cn.valretra.binary.common.pool;

/** Makes the pooled read buffers of an archive (512 KiB each) and their holders. */
public final class PoolObjectFactory {
    public static final int SIZE = 512 * 1024;

    public byte[] create() {
        return new byte[SIZE];
    }

    public ValueHolder wrap(Object value) {
        return new ValueHolder(value);
    }
}
