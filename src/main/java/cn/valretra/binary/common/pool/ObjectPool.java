/*
 * Holds a bounded blocking queue of capacity 9, which the constructor fills with nine objects.
 * Each object is made by the factory's create, and the result is passed through wrap before it is
 * queued. The queue and the lock are public fields.
 */
package cn.valretra.binary.common.pool;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.locks.ReentrantLock;


public final class ObjectPool {
    public final PoolObjectFactory source;
    public final ArrayBlockingQueue available = new ArrayBlockingQueue<>(9);
    public final ReentrantLock lock = new ReentrantLock();

    // Pre-fills the pool with nine entries.
    public ObjectPool(PoolObjectFactory factory) {
        this.source = factory;
        try {
            this.lock.lock();
            synchronized (ObjectPool.class) {
                for (int i = 0; i < 9; i++) {
                    this.lock.lock();
                    try {
                        // put blocks on a full queue, but nine inserts into a fresh capacity-9
                        // queue never reach that point.
                        this.available.put(this.source.wrap(this.source.create()));
                    } finally {
                        this.lock.unlock();
                    }
                }
            }
            this.lock.unlock();
        } catch (Throwable thrown) {
            // Any failure from the factory or the locking, checked or not, propagates unchanged,
            // so no half-filled pool is returned.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the exception propagates with its own type; the
        // RuntimeException return type lets the caller write throw.
        throw (T) thrown;
    }
}
