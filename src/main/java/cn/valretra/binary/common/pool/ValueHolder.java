/*
 * Holds one object reference, set once in the constructor.
 */
package cn.valretra.binary.common.pool;

public final class ValueHolder {
    public final Object v;

    public ValueHolder(Object i) {
        this.v = i;
    }
}
